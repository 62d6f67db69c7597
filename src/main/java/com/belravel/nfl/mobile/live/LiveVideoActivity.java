package com.belravel.nfl.mobile.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.facebook.android.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.nfl.mobile.gamestats.drive.data.DriveStatsData;
import com.belravel.nfl.mobile.live.cameras.CameraSelectionActivity;
import com.belravel.nfl.mobile.live.cameras.data.CameraData;
import com.belravel.nfl.mobile.live.drive.VideoDriveActivity;
import com.belravel.nfl.mobile.live.highlights.HighlightActivity;
import com.belravel.nfl.mobile.live.highlights.data.HighlightData;

/**
 * Abstract base class for the three different views a user can take on live video
 * {@link CameraSelectionActivity}, {@link HighlightActivity}, and {@link VideoDriveActivity}
 */
public abstract class LiveVideoActivity extends LoadingActivity
{
	/**
	 * One value per sibling view. getType returns it, and it decides loading, autoupdate and the
	 * selected segment.
	 */
	protected static enum LiveVideoActivityType {CAMERAS, REPLAYS, DRIVES};
	
	public final static String EXTRA_GAME_ID = "Live video activity extra game id";
	private final static String EXTRA_DATA_REPLAYS = "Live video activity extra replays data";
	private final static String EXTRA_DATA_DRIVES = "Live video activity extra drives data";
	
	/**
	 * Read each time populateTitlebar runs, so a change affects only titlebars built afterwards.
	 */
	public static boolean LIVE_ANGLES_DISABLED = false; // if this is true the cameras button is removed
			
	protected CameraData dataCameras;
	protected HighlightData dataHighlights;
	protected DriveStatsData dataDrive;
	protected String gameId;
	protected boolean monitoring;
	
	private Button titlebarButtonCameras;
	private Button titlebarButtonDrives;
	private Button titlebarButtonReplays;
	
	@Override 
    protected void onCreate(Bundle savedInstanceState) 
	{
		// Extras are read before super.onCreate, so the fields are already set when the base class
		// starts. A missing game id becomes "", never null.
		Intent intent = getIntent();
		if(intent.hasExtra(EXTRA_GAME_ID))
		{
			gameId = intent.getStringExtra(EXTRA_GAME_ID);
		}
		else
		{
			gameId = "";
		}

		// Only replay and drive data travel between views or through saved state. dataCameras is
		// not restored here, so the cameras view starts without data.
		if(intent.hasExtra(EXTRA_DATA_REPLAYS))
		{
			dataHighlights = (HighlightData)intent.getSerializableExtra(EXTRA_DATA_REPLAYS);
		}
		if(intent.hasExtra(EXTRA_DATA_DRIVES))
		{
			dataDrive = (DriveStatsData)intent.getSerializableExtra(EXTRA_DATA_DRIVES);
		}
		if(savedInstanceState != null && savedInstanceState.containsKey(EXTRA_DATA_REPLAYS))
		{
			dataHighlights = (HighlightData)savedInstanceState.getSerializable(EXTRA_DATA_REPLAYS);
		}
		if(savedInstanceState != null && savedInstanceState.containsKey(EXTRA_DATA_DRIVES))
		{
			dataDrive = (DriveStatsData)savedInstanceState.getSerializable(EXTRA_DATA_DRIVES);
		}

		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState)
	{
		// Stored under the same keys as the intent extras; null data is skipped.
		if(dataHighlights != null)
		{
			outState.putSerializable(EXTRA_DATA_REPLAYS, dataHighlights);
		}
		if(dataDrive != null)
		{
			outState.putSerializable(EXTRA_DATA_DRIVES, dataDrive);
		}
		
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected String getLoadingId()
	{
		return this.gameId;
	}
	
	/**
	 * Returns true if the data in this view is not loaded yet.
	 * <br />If it is already loaded, there is no need to reload the data when this view is initialized.
	 */
	@Override
	protected boolean loadRequired()
	{
		// Data copied in from a sibling view lets this view skip its load. Only this view's own
		// data being null forces one.
		boolean loadRequired = true;
		
		switch(getType())
		{
			case CAMERAS:
				loadRequired = this.dataCameras == null;
				break;
			case REPLAYS:
				loadRequired = this.dataHighlights == null;
				break;
			case DRIVES:
				loadRequired = this.dataDrive == null;
				break;
		}
		
		return loadRequired;
	}
	
	@Override
	protected boolean usesRefreshButton()
	{
		return true;
	}	
	
	/**
	 * Returns true if this view should issue an update requests when autoupdates are enabled.
	 * <br />In practice, only the cameras view should not autoupdate.
	 */
	@Override
	public boolean shouldAutoupdate() 
	{
		boolean returnVal = true;

		switch(getType()) 
		{
		case CAMERAS:
			returnVal = false;
			break;
		default:break;
		}

		return returnVal;
	}
	
	/**
	 * Inflates a segmented control in the titlebar for switching between each of the 3 views
	 * <br />Will inflate the view without the live angles button if LIVE_ANGLES_DISABLED is true
	 */
	@Override
	protected void populateTitlebar()
	{
		View titlebarSegmented = inflate.inflate(LIVE_ANGLES_DISABLED ? R.layout.live_video_activity_titlebar_segmented_no_live : R.layout.live_video_activity_titlebar_segmented, null);
		titlebar.setCenterView(titlebarSegmented);
		
		titlebarButtonDrives = (Button)titlebarSegmented.findViewById(R.id.live_video_activity_titlebar_segmented_drives);
		titlebarButtonDrives.setOnClickListener(this);
		titlebarButtonCameras = (Button)titlebarSegmented.findViewById(R.id.live_video_activity_titlebar_segmented_cameras);
		// The no-live layout has no cameras button, so it is null here and every use of it is
		// guarded. The drives and replays buttons must exist in both layouts.
		if (titlebarButtonCameras!=null)
			titlebarButtonCameras.setOnClickListener(this);
		titlebarButtonReplays = (Button)titlebarSegmented.findViewById(R.id.live_video_activity_titlebar_segmented_replays);
		titlebarButtonReplays.setOnClickListener(this);
		this.setSegButtons(getType());		
		
		super.populateTitlebar();
		
	}
	
	private void setSegButtons(LiveVideoActivityType type)
	{
		// Exactly one segment ends up selected.
		switch(type)
		{
			case CAMERAS:
				if (titlebarButtonCameras!=null)
					this.titlebarButtonCameras.setSelected(true);
				this.titlebarButtonReplays.setSelected(false);
				this.titlebarButtonDrives.setSelected(false);
				break;
			case REPLAYS:
				if (titlebarButtonCameras!=null)
					this.titlebarButtonCameras.setSelected(false);
				this.titlebarButtonReplays.setSelected(true);
				this.titlebarButtonDrives.setSelected(false);
				break;
			case DRIVES:
				this.titlebarButtonDrives.setSelected(true);
				if (titlebarButtonCameras!=null)
					this.titlebarButtonCameras.setSelected(false);
				this.titlebarButtonReplays.setSelected(false);
				break;
		}
	}
	
	/**
	 * Replaces the current activity with the one for the clicked segmented button and updates the button state of the one
	 * currently clicked.
	 */
	@Override
	public void onClick(View v) 
	{
		LiveVideoActivityType type = getType();
		
		// Clicking the segment of the current view does nothing here. Otherwise the segment is
		// selected first, then this activity is replaced by the sibling, which receives this
		// view's state.
		if(v.equals(this.titlebarButtonCameras) && type != LiveVideoActivityType.CAMERAS)
		{
			this.setSegButtons(LiveVideoActivityType.CAMERAS);
			Intent i = new Intent(this, CameraSelectionActivity.class);
			
			writeState(i);
			NavigationManager.replaceTopActivity(this, i);
		}
		else if(v.equals(this.titlebarButtonReplays) && type != LiveVideoActivityType.REPLAYS)
		{
			this.setSegButtons(LiveVideoActivityType.REPLAYS);
			Intent i = new Intent(this, HighlightActivity.class);
			
			writeState(i);
			NavigationManager.replaceTopActivity(this, i);
		}
		else if(v.equals(this.titlebarButtonDrives) && type != LiveVideoActivityType.DRIVES)
		{
			this.setSegButtons(LiveVideoActivityType.DRIVES);
			Intent i = new Intent(this, VideoDriveActivity.class);
			
			writeState(i);	
			NavigationManager.replaceTopActivity(this, i);
		}
		
		// Every click, whether handled above or not, still reaches the base class.
		super.onClick(v);
	}
	
	/**
	 * Copies the loaded data and the game id into the intent for the next view.
	 */
	private void writeState(Intent i)
	{
		if(this.dataHighlights != null)
		{
			i.putExtra(EXTRA_DATA_REPLAYS, this.dataHighlights);
		}
		
		if(this.dataDrive != null)
		{
			i.putExtra(EXTRA_DATA_DRIVES, this.dataDrive);
		}
		
		// An empty id is left out, so the next view also falls back to "".
		if(this.gameId != null && !this.gameId.equals(""))
		{
			i.putExtra(EXTRA_GAME_ID, this.gameId);
		}
	}
	
	/**
	 * Returns the type of view this class represents.
	 */
	protected abstract LiveVideoActivityType getType();
}
