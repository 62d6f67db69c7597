/*
 * Shows one game's score strip: two team rows plus a central time area, inflated from a layout and
 * filled from a ScoreBar data model. setData stores the model and calls populate, which writes
 * text and then picks, by the model's scoreType and timeType, which child views are shown. Score
 * type chooses between numeric scores and small team logos. Time type chooses between a scheduled
 * time and date, a live clock with down and yardline, or a line string.
 */
package com.belravel.nfl.mobile.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.android.R;
import com.belravel.common.android.util.DLog;
import com.belravel.nfl.mobile.util.LogoFactory;

public class ScoreBar extends FrameLayout
{
	private TextView teamAway;
	private TextView recordAway;
	private TextView scoreAway;
	private ImageView logoAway;
	private ImageView possAway;
	private ImageView toAway;
	
	private TextView teamHome;
	private TextView recordHome;
	private TextView scoreHome;
	private ImageView logoHome;
	private ImageView possHome;
	private ImageView toHome;
	
	private TextView timeTime;
	private TextView timeDate;
	
	private TextView timeClock;
	private TextView timeQuarter;
	private TextView timeLine;
	
	private TextView down;
	private TextView yardline;
	
	/**
	 * Null until setData is called; while null, populate does nothing and the views keep their
	 * layout defaults.
	 */
	private com.belravel.nfl.mobile.home.data.ScoreBar data;
	
	public ScoreBar(Context context)
	{
		this(context, null);
	}
	
	public ScoreBar(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public ScoreBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.init(context);
	}
	
	private void init(Context context)
	{
		// Inflated with no parent and then added by hand, so the layout becomes this frame's
		// single child and every view lookup below searches it.
		View v = FrameLayout.inflate(context, R.layout.home_activity_score_bar, null);
		super.addView(v);
		
		teamAway = (TextView)v.findViewById(R.id.home_activity_score_bar_team_away);
		recordAway = (TextView)v.findViewById(R.id.home_activity_score_bar_record_away);
		scoreAway = (TextView)v.findViewById(R.id.home_activity_score_bar_score_away);
		logoAway = (ImageView)v.findViewById(R.id.home_activity_score_bar_logo_away);
		possAway = (ImageView)v.findViewById(R.id.home_activity_score_bar_poss_away);
		toAway = (ImageView)v.findViewById(R.id.home_activity_score_bar_to_away);
		
		teamHome = (TextView)v.findViewById(R.id.home_activity_score_bar_team_home);
		recordHome = (TextView)v.findViewById(R.id.home_activity_score_bar_record_home);
		scoreHome = (TextView)v.findViewById(R.id.home_activity_score_bar_score_home);
		logoHome = (ImageView)v.findViewById(R.id.home_activity_score_bar_logo_home);
		possHome = (ImageView)v.findViewById(R.id.home_activity_score_bar_poss_home);
		toHome = (ImageView)v.findViewById(R.id.home_activity_score_bar_to_home);

		timeTime = (TextView)v.findViewById(R.id.home_activity_score_bar_time_time);
		timeDate = (TextView)v.findViewById(R.id.home_activity_score_bar_time_date);

		timeClock = (TextView)v.findViewById(R.id.home_activity_score_bar_time_clock);
		timeQuarter = (TextView)v.findViewById(R.id.home_activity_score_bar_time_quarter);
		timeLine = (TextView)v.findViewById(R.id.home_activity_score_bar_time_line);
		
		down = (TextView)v.findViewById(R.id.home_activity_score_bar_down);
		yardline = (TextView)v.findViewById(R.id.home_activity_score_bar_yardline);
		
		// Runs while data is still null, so it has no effect; the views are filled only once
		// setData supplies a model.
		this.populate();
	}
	
	private void populate()
	{
		if(this.data != null)
		{
			teamAway.setText(data.awayTeam.triCode);
			recordAway.setText(data.awayTeam.record);
			// The timeout count becomes a drawable id through getTimeouts before the score type
			// decides whether the image is shown.
			toAway.setImageResource(this.getTimeouts(data.awayTeam.timeouts));
			teamHome.setText(data.homeTeam.triCode);
			recordHome.setText(data.homeTeam.record);
			toHome.setImageResource(this.getTimeouts(data.homeTeam.timeouts));
			
			switch(data.scoreType)
			{
				// When a team's show_to is set, its timeout image takes the place of its record,
				// so each side shows exactly one of the two.
				case SCORE:
					
					logoHome.setVisibility(GONE);
					logoAway.setVisibility(GONE);
					scoreHome.setVisibility(VISIBLE);
					scoreAway.setVisibility(VISIBLE);
					
					recordHome.setVisibility(data.homeTeam.show_to ? GONE : VISIBLE);
					recordAway.setVisibility(data.awayTeam.show_to ? GONE : VISIBLE);
					toHome.setVisibility(data.homeTeam.show_to ? VISIBLE : GONE);
					toAway.setVisibility(data.awayTeam.show_to ? VISIBLE : GONE);
					
					scoreHome.setText(data.homeTeam.score);
					scoreAway.setText(data.awayTeam.score); 
					break;
				// Logos take the place of the scores, and records are always shown here, whatever
				// show_to says.
				case LOGO:
					
					logoHome.setVisibility(VISIBLE);
					logoAway.setVisibility(VISIBLE);
					scoreHome.setVisibility(GONE);
					scoreAway.setVisibility(GONE);
					recordHome.setVisibility(VISIBLE);
					recordAway.setVisibility(VISIBLE);
					toHome.setVisibility(GONE);
					toAway.setVisibility(GONE);
					
					logoHome.setImageResource(LogoFactory.logoForTriCode(data.homeTeam.triCode, LogoFactory.Size.SMALL));
					logoAway.setImageResource(LogoFactory.logoForTriCode(data.awayTeam.triCode, LogoFactory.Size.SMALL));
					break;
				// Any other score type changes nothing, so the visibilities set by the previous
				// populate call stay as they were.
				default:break;
			}
			
			switch(data.timeType)
			{
				// A game not yet started hides every live field, including both possession
				// markers.
				case PREVIEW:
					
					timeTime.setVisibility(VISIBLE);
					timeDate.setVisibility(VISIBLE);
					timeClock.setVisibility(GONE);
					timeQuarter.setVisibility(GONE);
					timeLine.setVisibility(GONE);
					down.setVisibility(GONE);
					yardline.setVisibility(GONE);
					possAway.setVisibility(GONE);
					possHome.setVisibility(GONE);
					
					timeTime.setText(data.time);
					timeDate.setText(data.date);
					break;
				case GAME:
					
					timeTime.setVisibility(GONE);
					timeDate.setVisibility(GONE);
					timeClock.setVisibility(VISIBLE);
					timeQuarter.setVisibility(VISIBLE);
					timeLine.setVisibility(GONE);
					down.setVisibility(VISIBLE);
					yardline.setVisibility(VISIBLE);
					possAway.setVisibility(data.awayTeam.poss ? VISIBLE : GONE);
					possHome.setVisibility(data.homeTeam.poss ? VISIBLE : GONE);
					
					timeClock.setText(data.clock);
					timeQuarter.setText(data.quarter);
					down.setText(data.down);
					yardline.setText(data.yardline);
					break;
				// The possession icons are reused here to mark the leading team, and INVISIBLE
				// keeps their space where GONE would not. For example, away "21" and home "17"
				// show only the away icon, while equal scores hide both.
				case LINE:
					
					timeTime.setVisibility(GONE);
					timeDate.setVisibility(GONE);
					timeClock.setVisibility(GONE);
					timeQuarter.setVisibility(GONE);
					timeLine.setVisibility(VISIBLE);
					down.setVisibility(GONE);
					yardline.setVisibility(GONE);
					
					try
					{
						possAway.setVisibility(Integer.valueOf(data.awayTeam.score) > Integer.valueOf(data.homeTeam.score) ? VISIBLE : INVISIBLE);
						possHome.setVisibility(Integer.valueOf(data.homeTeam.score) > Integer.valueOf(data.awayTeam.score) ? VISIBLE : INVISIBLE);
					}
					catch(NumberFormatException e) 
					{
						DLog.v("Caught number format exception: " + e.getMessage()); 
					}
					
					timeLine.setText(data.line);
					break;
				default:break;
			}

			super.invalidate();
		}
	}
	
	/**
	 * Returns the drawable for 1, 2 or 3 timeouts. Any other count, including 0, a negative number
	 * or more than 3, gets the zero-timeouts drawable.
	 */
	private int getTimeouts(int count)
	{
		int toResId;
		
		switch(count)
		{
			case 1:
				toResId = R.drawable.home_timeouts_1;
				break;
			case 2:
				toResId = R.drawable.home_timeouts_2;
				break;
			case 3:
				toResId = R.drawable.home_timeouts_3;
				break;
			default: 
				toResId = R.drawable.home_timeouts_0;
				break;
		}
		
		return toResId;
	}
	
	/**
	 * Redraws at once from the new model. Passing null stores null but leaves the current display
	 * unchanged, because populate skips a null model.
	 */
	public void setData(com.belravel.nfl.mobile.home.data.ScoreBar data)
	{
		this.data = data;
		this.populate();
	}
}
