/*
 * Loads one pick's analysis through the loading base class. The pick id is the loading id,
 * loadWithNode reads the node into PickDetailData, and populate fills the views and title from it.
 * The id and data are kept across recreation, and loadRequired reports false once data exists.
 */
package com.belravel.nfl.mobile.fanzone.draft.analysis;

import android.os.Bundle;
import android.widget.RatingBar;

import com.facebook.android.R;
import com.belravel.common.android.activity.landscape.LandscapeEligibleLoadingActivity;
import com.belravel.common.android.xml.Node;

/**
 * One draft pick's analysis: its title, the player's name, the rating and the article.
 */
public class PickAnalysisActivity extends LandscapeEligibleLoadingActivity
{
	/**
	 * Keys for the intent extra and for the saved state.
	 */
	public static final String
		EXTRA_ID = "pick analysis article extra pick id",
		SAVE_INSTANCE_PICK_ID = "Draft Pick Activity pick id",
		SAVE_INSTANCE_PICK_DATA = "Draft Pick Activity pick data";

	private PickDetailData data;
	private String pickId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Both fields are set before super.onCreate runs. A saved id takes the place of the extra.
		pickId = getIntent().getStringExtra(EXTRA_ID);
		if (savedInstanceState != null) {
			data = (PickDetailData) savedInstanceState.getSerializable(SAVE_INSTANCE_PICK_DATA);
			pickId = savedInstanceState.getString(SAVE_INSTANCE_PICK_ID);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Data is saved only once it has loaded; the id is saved even when it is null.
		if (data != null) outState.putSerializable(SAVE_INSTANCE_PICK_DATA, data);
		outState.putString(SAVE_INSTANCE_PICK_ID, pickId);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected boolean hideTitlebarInLandscape() { return true; }

	@Override
	protected int getLoadingPath()
	{
		return R.string.LOADING_PATH_PICK_ANALYSIS;
	}

	@Override
	protected String getLoadingId()
	{
		return pickId;
	}

	@Override
	protected void loadWithNode(Node root)
	{
		data = new PickDetailData(root);
	}

	@Override
	protected boolean loadRequired()
	{
		// True until loadWithNode has run or saved data has been restored.
		return data == null;
	}

	@Override
	protected void populateViews()
	{
		setContentView(R.layout.pick_analysis_activity);
	}

	@Override
	protected void populate()
	{
		// Expects data to have been set by a load or a restore.
		format.formatTextView(this, R.id.pick_analysis_name, data.name);
		format.formatTextView(this, R.id.pick_analysis_description, data.description);
		format.formatTextView(this, R.id.pick_analysis_content, data.text);
		((RatingBar) findViewById(R.id.pick_analysis_rating)).setRating(data.rating.stars.value());
		titlebar.setCenterTitle(data.title);
	}

	@Override
	protected int getAnalyticsMajorResource()
	{
		return R.string.analytics_res_major_draft_pick;
	}

	@Override
	protected String getAnalyticsMinorString()
	{
		// The same pick id serves as both the loading id and the analytics minor value.
		return pickId;
	}
}
