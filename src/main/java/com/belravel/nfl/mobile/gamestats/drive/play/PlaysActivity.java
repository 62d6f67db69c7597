/*
 * Loads one drive's plays by the drive id extra and lists each on two lines: the description over
 * the clock time. The parsed list waits in a field between loading and populate, which hands it to
 * the adapter. Analytics record the drive id as the minor value.
 */
package com.belravel.nfl.mobile.gamestats.drive.play;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.facebook.android.R;
import com.belravel.common.android.loading.ListLoadingActivity;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.gamestats.drive.data.Play;

import java.util.ArrayList;

/**
 * The plays of one drive, in order: what happened and the game clock when each began.
 */
public class PlaysActivity extends ListLoadingActivity<Play> {
	public static final String EXTRA_DRIVE_ID = "plays activity extra drive id";

	private String driveId;
	private ArrayList<Play> plays;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so the id is already set if the base class asks for
		// getLoadingId or the analytics minor string during creation.
		driveId = getIntent().getStringExtra(EXTRA_DRIVE_ID);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_GAMESTATS_PLAYS;
	}

	@Override
	protected String getLoadingId() {
		return driveId;
	}

	@Override
	protected void loadWithNode(Node root) {
		// Built in a local list and assigned at the end, so the field only ever holds a complete
		// list.
		ArrayList<Play> loaded = new ArrayList<Play>();
		for (Node play : root.getChildrenWithName("Play")) {
			loaded.add(new Play(play));
		}
		plays = loaded;
	}

	@Override
	protected ArrayListAdapter<Play> getAdapter() {
		// Starts empty; rows arrive only when populate sets the loaded plays.
		return new ArrayListAdapter<Play>(this, new ArrayList<Play>()) {
			@Override
			protected View getView(View convertView, Play play, int index) {
				if (convertView == null) convertView = inflate.inflate(android.R.layout.simple_list_item_2, null);
				format.formatTextView(convertView, android.R.id.text1, play.description);
				format.formatTextView(convertView, android.R.id.text2, play.time);
				return convertView;
			}
		};
	}

	@Override
	protected void populate() {
		listAdapter.setItems(plays);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_gamestats_plays;
	}

	@Override
	protected String getAnalyticsMinorString() {
		return driveId;
	}
}
