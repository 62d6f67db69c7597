/*
 * Base for the two draft screens, the draft board and the contest, which share a segmented title
 * bar with two buttons for switching between them. Each subclass reports its screen through
 * getType. That value decides which segment is selected, which switch a tap allows, and whether a
 * load is needed. Before the base onCreate runs, a per-install device id is read from private
 * preferences, or created and stored there, and kept in deviceId for subclasses.
 */
package com.belravel.nfl.mobile.fanzone.draft;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.facebook.android.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.nfl.mobile.fanzone.draft.contest.ContestData;
import com.belravel.nfl.mobile.fanzone.draft.contest.DraftContestActivity;
import com.belravel.nfl.mobile.fanzone.draft.results.data.DraftResultsData;
import com.belravel.nfl.mobile.fanzone.draft.results.DraftResultsActivity;

import java.util.UUID;

public abstract class DraftActivity extends LoadingActivity 
{
	protected DraftResultsData dataBoard;
	protected ContestData dataContest;
	
	private Button titlebarButtonBoard, titlebarButtonContest;
	
	protected String deviceId;
	
	protected enum DraftActivityType
	{
		DRAFTBOARD, CONTEST;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Runs before super.onCreate, so deviceId is already set for anything the base setup
		// calls.
		loadDeviceId();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void populateTitlebar() 
	{
		// titlebar views
		View titlebarSegmented = inflate.inflate(R.layout.draft_activity_titlebar_segmented, null);
		titlebar.setCenterView(titlebarSegmented);
		
		titlebarButtonBoard = (Button) titlebarSegmented.findViewById(R.id.draft_activity_titlebar_segmented_board);
		titlebarButtonBoard.setOnClickListener(this);
		titlebarButtonContest = (Button) titlebarSegmented.findViewById(R.id.draft_activity_titlebar_segmented_contest);
		titlebarButtonContest.setOnClickListener(this);	
		
		// Highlights the segment for the current screen. getType must not return null, or the
		// switch throws.
		switch(getType())
		{
			case DRAFTBOARD:
				titlebarButtonBoard.setSelected(true);
				titlebarButtonContest.setSelected(false);
				break;
			case CONTEST:
				titlebarButtonBoard.setSelected(false);
				titlebarButtonContest.setSelected(true);
				break;
		}
		
		super.populateTitlebar();
	}
	
	public void onClick(View v)
	{
		DraftActivityType type = getType();
		
		// Tapping the segment of the screen already shown starts nothing. Tapping the other
		// segment hands an Intent for the matching screen to NavigationManager.replaceTopActivity.
		if (v.equals(titlebarButtonContest) && type != DraftActivityType.CONTEST)
		{
			Intent i =new Intent(this, DraftContestActivity.class);
			writeState(i);
			NavigationManager.replaceTopActivity(this, i);
		}
		else if (v.equals(titlebarButtonBoard) && type != DraftActivityType.DRAFTBOARD)
		{
			Intent i =new Intent(this, DraftResultsActivity.class);
			writeState(i);
			NavigationManager.replaceTopActivity(this, i);
		}
		super.onClick(v);
	}

	private void writeState(Intent intent)
	{
	}
	
	protected abstract DraftActivityType getType();

	@Override
	protected boolean loadRequired() 
	{
		// The board loads only while dataBoard is null, and the contest screen never asks for a
		// load here. The initial true is returned only if neither case matches.
		boolean loadRequired = true;
		
		switch(getType())
		{
			case DRAFTBOARD:
				if(dataBoard == null)
				{
					loadRequired = true;
				}
				else
				{
					loadRequired = false;
				}
				break;
			case CONTEST:
				loadRequired = false;
				break;
		}
		
		return loadRequired;
	}
	
	@Override
	protected boolean usesRefreshButton() 
	{
		return true;
	}
	
	@Override
	public boolean shouldAutoupdate() 
	{
		return false;
	}

	private final static String PREFS_FILE_NAME = "Draft activity preferences file";
	private final static String PREF_DEVICE_ID = "Draft activity preference device id";

	/**
	 * One random UUID per install, kept in private preferences and reused on later
	 * launches. Clearing app data produces a new one. commit() writes synchronously.
	 */
	protected void loadDeviceId() 
	{
		SharedPreferences prefs = super.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		deviceId = prefs.getString(PREF_DEVICE_ID, null);

		// A new id is generated only when no value is stored, so the id stays the same across
		// launches.
		if (deviceId == null) {

			deviceId = UUID.randomUUID().toString();

			SharedPreferences.Editor edit = prefs.edit();
			edit.putString(PREF_DEVICE_ID, deviceId);
			edit.commit();
		}
	}
}
