/*
 * Shows the current game's drives as a list and opens the plays of a tapped drive. loadWithNode
 * parses the node into dataDrive, and populate flattens that data into rows, each quarter as a
 * header followed by its drives. The adapter is created empty in populateViews and only filled in
 * populate, so populateViews must run first. Outside the venue an overlay covers the list with an
 * unavailable message.
 */
package com.belravel.nfl.mobile.live.drive;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.facebook.android.R;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.gamestats.drive.data.Drive;
import com.belravel.nfl.mobile.gamestats.drive.data.DriveStatsData;
import com.belravel.nfl.mobile.gamestats.drive.data.Quarter;
import com.belravel.nfl.mobile.gamestats.drive.list.DriveAdapter;
import com.belravel.nfl.mobile.gamestats.drive.list.DriveRow;
import com.belravel.nfl.mobile.gamestats.drive.play.PlaysActivity;
import com.belravel.nfl.mobile.live.LiveVideoActivity;

import java.util.ArrayList;

public class VideoDriveActivity extends LiveVideoActivity implements AdapterView.OnItemClickListener {
	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_GAMESTATS_DRIVE;
	}
	
	@Override
	protected int getCannedLoadingId() {
		return R.raw.drive_2010112805;
	}

	@Override
	protected void loadWithNode(Node node) {
		// dataDrive is assigned before the superclass sees the node; loadRequired reports true
		// only while dataDrive is still null.
		dataDrive = new DriveStatsData(node, gameId);
		super.loadWithNode(node);
	}
	
	@Override
	protected boolean loadRequired() {
		return (dataDrive == null);
	}
	
	private DriveAdapter listAdapter;
	private ListView list;

	@Override
	protected void populateViews() {
		setContentView(R.layout.list_loading_activity);
		// The adapter starts with an empty list, and populate replaces its items once data is
		// loaded.
		ArrayList<DriveRow> rows = new ArrayList<DriveRow>();
		listAdapter = new DriveAdapter(this, rows);
		list = (ListView) this.findViewById(R.id.list);
		list.setAdapter(listAdapter);
		list.setOnItemClickListener(this);
	}

	@Override
	protected void populate() {
		// Two quarters with 3 and 0 drives give Q1, three drive rows, then Q2, for five rows. A
		// quarter with no drives still adds its header, so the NO_DRIVES row appears only when
		// there are no quarters at all.
		ArrayList<DriveRow> rows = new ArrayList<DriveRow>();
		
		for (Quarter quarter : dataDrive.quarters) {
			rows.add(new DriveRow(quarter));
			for (Drive drive : quarter.drives) {
				rows.add(new DriveRow(drive));
			}
		}
		
		if (rows.isEmpty()) {
			rows.add(new DriveRow(DriveRow.Type.NO_DRIVES));
		}
		
		listAdapter.setItems(rows);
		
		// invalidateViews redraws the rows already on screen with the new items.
		list.invalidateViews();
		
		handleOverlay();
	}
	
	private void handleOverlay() {
		if (BaseConfig.inVenue()) {
			overlayView.setVisibility(View.GONE);
		} else {
			overlayView.setVisibility(View.VISIBLE);
			if (dataDrive != null) {
				overlayLabel.setText(dataDrive.unavailable_text);
			} else {
				overlayLabel.setText("This feature is only available inside the venue.");
			}
			
			overlayView.setOnClickListener(this);
		}
	}
	
	@Override
	protected LiveVideoActivityType getType() {
		return LiveVideoActivityType.DRIVES;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row's drive id is passed on so PlaysActivity can show that drive's plays.
		DriveRow row = (DriveRow) parent.getItemAtPosition(position);
		Drive drive = row.drive;
		
		Intent intent = new Intent(this, PlaysActivity.class);
		intent.putExtra(PlaysActivity.EXTRA_DRIVE_ID, drive.id);
		super.startActivity(intent);
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_video_drive;
	}
	
	@Override
	protected String getAnalyticsMinorString() {
		return gameId;
	}
	
	/**
	 * Swaps the whole content for the no-content layout in place of the drive list.
	 */
	public void setNoContentView(){
		setContentView(R.layout.no_content_view_live_box);
	}
}
