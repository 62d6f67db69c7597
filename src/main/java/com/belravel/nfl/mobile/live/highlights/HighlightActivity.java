/*
 * Loads the game's replay list (getCannedLoadingId names a canned raw resource for it) and keeps
 * it in the inherited highlight data field. populateViews sets up an empty list first, and
 * populate later fills it with one title per replay. A tap opens that replay's camera angles,
 * passing its id and title on.
 */
package com.belravel.nfl.mobile.live.highlights;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.facebook.android.R;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.live.LiveVideoActivity;
import com.belravel.nfl.mobile.live.cameras.CameraSelectionActivity;
import com.belravel.nfl.mobile.live.highlights.data.Highlight;
import com.belravel.nfl.mobile.live.highlights.data.HighlightData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The replays view of live video: lists the game's replays. Tapping one opens its camera angles.
 */
public class HighlightActivity extends LiveVideoActivity implements AdapterView.OnItemClickListener {

	/**
	 * The canned camera feeds of the replays in the canned replay list; replay id "1" is the first.
	 */
	public static List<Integer> canned_resources = Arrays.asList(R.raw.replay_cameras_1, R.raw.replay_cameras_2);

	private ArrayListAdapter<Highlight> listAdapter;

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_HIGHLIGHTS;
	}

	@Override
	protected int getCannedLoadingId() {
		return R.raw.live_replays;
	}

	@Override
	protected void loadWithNode(Node node) {
		// Stored in the inherited field that populate reads back.
		dataHighlights = new HighlightData(node);
	}

	@Override
	protected LiveVideoActivityType getType() {
		return LiveVideoActivityType.REPLAYS;
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.list_loading_activity);
		// Starts with no items; each row shows only the replay's title.
		listAdapter = new ArrayListAdapter<Highlight>(this, new ArrayList<Highlight>()) {
			@Override
			protected View getView(View convertView, Highlight item, int index) {
				if (convertView == null) convertView = inflate.inflate(android.R.layout.simple_list_item_1, null);
				format.formatTextView(convertView, android.R.id.text1, item.title);
				return convertView;
			}
		};
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(listAdapter);
		list.setOnItemClickListener(this);
	}

	@Override
	protected void populate() {
		listAdapter.setItems(dataHighlights.highlights);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position maps straight to the adapter's item because no header rows are added to
		// this list.
		Highlight highlight = listAdapter.itemAtIndex(position);
		Intent intent = new Intent(this, CameraSelectionActivity.class);
		// The replay id selects which replay's cameras the next screen loads, and the title
		// travels with it.
		intent.putExtra(CameraSelectionActivity.EXTRA_REPLAY_ID, highlight.id);
		intent.putExtra(CameraSelectionActivity.EXTRA_REPLAY_TITLE, highlight.title);
		startActivity(intent);
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_video_replays;
	}

	@Override
	protected String getAnalyticsMinorString() {
		// Replays are recorded under the game id, not a replay id.
		return gameId;
	}
}
