/*
 * Shows one team's draft analysis text. The team id comes from the launching intent, and the
 * LandscapeEligibleLoadingActivity hooks below say what to fetch (getLoadingPath, getLoadingId),
 * whether a fetch is needed (loadRequired) and how to parse it (loadWithNode, into a
 * DraftTeamData). populateViews sets the layout and populate fills it from that data, so populate
 * needs data already set. Both the parsed data and the team id go into saved instance state, so a
 * recreated activity can reuse the data without fetching again.
 */
package com.belravel.nfl.mobile.fanzone.draft.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.facebook.android.R;
import com.belravel.common.android.activity.landscape.LandscapeEligibleLoadingActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

public class TeamAnalysisActivity extends LandscapeEligibleLoadingActivity implements OnClickListener
{
    public static final String
        EXTRA_ID = "team analysis article extra team id",
        SAVE_INSTANCE_TEAM_ID = "Draft Team Activity team id",
        SAVE_INSTANCE_TEAM_DATA = "Draft Team Activity team data",
        CONFIG_CHANGE_NEWS_IMAGE = "Draft Team Activity news image bitmap",
        PREFERENCE_ARTICLE_TEXT_SIZE = "Application settings preference article text size";

    public static final int DEFAULT_ARTICLE_TEXT_SIZE = 14;
    /**
     * Shared by every instance; -1 marks that the preference has not been read yet, and populate
     * then reads it once and keeps it.
     */
    public static int ARTICLE_TEXT_SIZE = -1;
    
    private DraftTeamData data;
    private String teamId;
    
    private View shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Intent intent = this.getIntent();
        teamId = intent.getStringExtra(EXTRA_ID);
        
        

        // Saved state replaces the intent's id. If data was saved, restoring it makes loadRequired
        // return false.
        if(savedInstanceState != null){
            data = (DraftTeamData) savedInstanceState.getSerializable(SAVE_INSTANCE_TEAM_DATA);
            teamId = savedInstanceState.getString(SAVE_INSTANCE_TEAM_ID);
        }

        // The superclass runs only after the restore, so anything it does in onCreate already sees
        // the restored id and data.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        DLog.v("Calling Saving intances state for NewsActivity");
        // Data is stored only once loaded, but the id is always stored so a fetch can still be
        // made after recreation.
        if(data != null)outState.putSerializable(SAVE_INSTANCE_TEAM_DATA, data);

        outState.putString(SAVE_INSTANCE_TEAM_ID, teamId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void populateTitlebar()
    {
        super.populateTitlebar();
    }
    
    @Override
    protected boolean hideTitlebarInLandscape(){return true;}

    @Override
    protected int getLoadingPath() 
    {
        return R.string.LOADING_PATH_DRAFT_ANALYSIS;
    }

    @Override
    protected String getLoadingId()
    {
        return teamId;
    }

    @Override
    protected void loadWithNode(Node root) 
    {
        data = new DraftTeamData(root);
    }

    @Override
    protected boolean loadRequired()
    {
        DLog.v(data == null ? "Data is null" :  "Data NOT null: articleId: " + teamId);
        // True until loadWithNode or a restored state sets data.
        return data == null;
    }

	@Override
	protected void populateViews() {
		setContentView(R.layout.draft_team_analysis_activity);
	}
	
    @Override
    protected void populate() 
    {
        // Example: with no stored preference the size becomes 14, and later calls skip the
        // preference read.
        if (ARTICLE_TEXT_SIZE < 0) ARTICLE_TEXT_SIZE = PreferenceManager.getDefaultSharedPreferences(this).getInt(PREFERENCE_ARTICLE_TEXT_SIZE, DEFAULT_ARTICLE_TEXT_SIZE);
        TextView contentTV = format.formatTextView(this, R.id.draft_team_needs, data.description);
        // The size is applied in density-independent pixels, to both text views alike.
        contentTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ARTICLE_TEXT_SIZE);

        contentTV = format.formatTextView(this, R.id.draft_team_content, data.text);
        contentTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ARTICLE_TEXT_SIZE);

        // The title is set only when a titlebar exists.
        if(titlebar != null)
            titlebar.setCenterTitle(data.title);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
    }
    
    @Override
    protected int getAnalyticsMajorResource() {
    	return R.string.analytics_res_major_draft_team;
    }
    
    @Override
    protected String getAnalyticsMinorString() {
    	// The same team id serves as the loading id and as the analytics minor string.
    	return teamId;
    }
}
