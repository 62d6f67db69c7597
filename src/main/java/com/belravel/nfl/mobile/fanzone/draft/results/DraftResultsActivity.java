/*
 * Screen showing draft picks loaded through the base loading activity, filtered by round, team,
 * position and college. After loadWithNode builds the data, populate turns each pick into a row,
 * keeps only rows matching all four filters, puts a team review row first when one team is chosen,
 * and enables the filter buttons. A filter button opens a selection popup that carries the button
 * as its extra, and the callback stores the choice and reruns populate on the UI thread. Tapping a
 * pick row opens pick analysis, and the review row calls back to open team analysis.
 */
package com.belravel.nfl.mobile.fanzone.draft.results;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.facebook.android.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ListSelectionPopup;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nfl.mobile.fanzone.draft.analysis.PickAnalysisActivity;
import com.belravel.nfl.mobile.fanzone.draft.analysis.TeamAnalysisActivity;
import com.belravel.nfl.mobile.fanzone.draft.results.data.DraftResultsData;
import com.belravel.nfl.mobile.fanzone.draft.results.data.Pick;
import com.belravel.nfl.mobile.fanzone.draft.results.data.Team;
import com.belravel.nfl.mobile.fanzone.draft.results.list.DraftResultsAdapter;
import com.belravel.nfl.mobile.fanzone.draft.results.list.DraftResultsRow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

public class DraftResultsActivity extends LoadingActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener, ListSelectionPopup.ListSelectionPopupListener, DraftAnalysisListener {
	
	private static final String URL_SUBMIT = "/Draft/Rate";
	
	/**
	 * Round popup choices. "All" is the value every filter uses to mean no filtering, and the
	 * other entries are compared as strings with each pick's round.
	 */
	private final ArrayList<String> rounds = new ArrayList<String>(Arrays.asList("All","1","2","3","4","5","6","7") );
	private final ArrayList<String> rounds_short = new ArrayList<String>(Arrays.asList("All","Rnd 1","Rnd 2","Rnd 3","Rnd 4","Rnd 5","Rnd 6","Rnd 7") );
	/**
	 * teams, positions and colleges stay null until populate builds them from the loaded data.
	 */
	private ArrayList<String> teams;
	private ArrayList<String> positions;
	private ArrayList<String> colleges;
	private String selectedCollege, selectedTeam, selectedRound, selectedPos;
	
	private Button collegeButton, teamButton, roundButton, posButton;
	private ListView list;
	private DraftResultsAdapter listAdapter;
	
	private DraftResultsData data;
	
	private boolean sponsor;
	private String sponsor_image;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sponsor settings come from a raw XML resource bundled with the app and are read before
		// the base onCreate runs.
		Node n = NodeFactory.nodeFromRawXmlResource(this, R.raw.draft_config);
        sponsor = n.getBooleanChildWithName("Sponsor");
        sponsor_image = n.getTextForChild("SponsorImage");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();
		titlebar.setCenterTitle("NFL Draft Results");
	}
	
	@Override
	protected void populateViews() {
		setContentView(R.layout.draft_results_activity);
		
		roundButton = (Button) findViewById(R.id.draft_results_filter_round);
		teamButton = (Button) findViewById(R.id.draft_results_filter_team);
		posButton = (Button) findViewById(R.id.draft_results_filter_position);
		collegeButton = (Button) findViewById(R.id.draft_results_filter_college);
		
		// The buttons stay disabled until populate has filled the team, position and college
		// lists, because onClick calls indexOf on those lists.
		roundButton.setEnabled(false);
		teamButton.setEnabled(false);
		posButton.setEnabled(false);
		collegeButton.setEnabled(false);
		
		roundButton.setOnClickListener(this);
		teamButton.setOnClickListener(this);
		posButton.setOnClickListener(this);
		collegeButton.setOnClickListener(this);
		
		// The adapter gets this activity as its analysis listener, which is how the review row
		// reaches onDraftAnalysisRequested.
		listAdapter = new DraftResultsAdapter(this, new ArrayList<DraftResultsRow>(),this);
		list = (ListView) findViewById(R.id.list);
		list.setAdapter(listAdapter);
		list.setOnItemClickListener(this);
		
		// Every filter starts at "All", so the first populate shows every pick.
		selectedTeam = "All";
		selectedPos = "All";
		selectedRound = "All";
		selectedCollege = "All";
		setFilterButtons();
		
	}

	@Override
	protected void populate() {
		// Each populate call rebuilds these lists from the data's sets.
		teams = arrayListFromSet(data.teamSet);
		positions = arrayListFromSet(data.posSet);
		colleges = arrayListFromSet(data.collegeSet);
		ArrayList<DraftResultsRow> rows = new ArrayList<DraftResultsRow>();
		for (Pick pick: data) {
			rows.add(new DraftResultsRow(pick));
		}
		
		ArrayList<DraftResultsRow> filter_rows = filterRows(rows);
		
		DLog.v("selected team: "+selectedTeam);
		// When a single team is chosen, only that team's picks remain, and its review from
		// teamReviews is placed at index 0. When the team filter is "All", no review row is added.
		if (selectedTeam.equals("All") == false) {
			DLog.v("Adding analsyis row");
			filter_rows.add(0, new DraftResultsRow(data.teamReviews.get(selectedTeam), this));
		}
		
		listAdapter.setItems(filter_rows);
		list.invalidateViews();
		
		roundButton.setEnabled(true);
		teamButton.setEnabled(true);
		posButton.setEnabled(true);
		collegeButton.setEnabled(true);
		
	}
	
	/**
	 * Copies the set into a list and sorts it, because a HashSet has no defined order and the
	 * popups would otherwise list entries in arbitrary order.
	 */
	private ArrayList<String> arrayListFromSet(HashSet<String> s) {
		ArrayList<String> arr = new ArrayList<String>();
		Iterator<String> it = s.iterator();
		while (it.hasNext()) {
			arr.add(it.next());
		}
		Collections.sort(arr);
		return arr;
	}
	
	/**
	 * A row is kept only when each filter is "All" or equals the pick's field, and the input order
	 * is kept. For example, round "2" with every other filter at "All" keeps all second-round
	 * picks.
	 */
	private ArrayList<DraftResultsRow> filterRows(ArrayList<DraftResultsRow> rows) {
		ArrayList<DraftResultsRow> arr = new ArrayList<DraftResultsRow>();
		for (DraftResultsRow r : rows) {
			if (
				(selectedRound.equals("All") == false && r.pick.round.equals(selectedRound) == false) 
				|| (selectedTeam.equals("All") == false && r.pick.tricode.equals(selectedTeam) == false)
				|| (selectedPos.equals("All") == false && r.pick.position.equals(selectedPos) == false)
				|| (selectedCollege.equals("All") == false && r.pick.college.equals(selectedCollege) == false)
			) {;}
			else {
				arr.add(r);
			}
		}
		return arr;
	}
	
	private void setFilterButtons() {
		roundButton.setText(selectedRound);
		teamButton.setText(selectedTeam);
		posButton.setText(selectedPos);
		collegeButton.setText(selectedCollege);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		// Only PICKED rows respond. Other row types, such as the team review row, fall through the
		// switch and do nothing.
		DraftResultsRow row = listAdapter.itemAtIndex(pos);
		switch (row.type) {
			case PICKED: {
				Intent i = new Intent(this, PickAnalysisActivity.class);
				i.putExtra(PickAnalysisActivity.EXTRA_ID,row.pick.id);
				startActivity(i);
			} break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// The button is passed as the popup's extra so onPopupListItemSelected can tell which
		// filter changed. The index of the current choice is passed as the preselected entry.
		if (v.equals(roundButton))
			ListSelectionPopup.popupList(this, rounds, null, rounds.indexOf(selectedRound), this, roundButton );
		else if (v.equals(teamButton))
			ListSelectionPopup.popupList(this, teams, null, teams.indexOf(selectedTeam), this, teamButton );
		else if (v.equals(posButton))
			ListSelectionPopup.popupList(this, positions, null, positions.indexOf(selectedPos), this, posButton );
		else if (v.equals(collegeButton))
			ListSelectionPopup.popupList(this, colleges, null, colleges.indexOf(selectedCollege), this, collegeButton );
		// super.onClick is called for every click, including the filter buttons handled above.
		super.onClick(v);
	}

	@Override
	protected boolean usesRefreshButton() {
		return true;
	}
	
	@Override
	public boolean shouldAutoupdate() {
        return true;
    }
	
	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_DRAFT_RESULTS;
	}
	
	@Override
	protected void loadWithNode(Node node) {
		this.data = new DraftResultsData(node);
	}
	
	@Override
	protected int getCannedLoadingId() {
		return R.raw.draft_board;
	}

	@Override
	public void onPopupListItemSelected(Object selected, Object extra) {
		// A button matching none of the four filters leaves every filter unchanged, but the list
		// is still refreshed below.
		Button which_filter = (Button) extra;
		DLog.v("which filter has returned: " +which_filter);
		String sel = (String) selected;
		if (which_filter.equals(roundButton))
			selectedRound = sel;
		else if (which_filter.equals(teamButton))
			selectedTeam = sel;
		else if (which_filter.equals(posButton))
			selectedPos = sel;
		else if (which_filter.equals(collegeButton))
			selectedCollege = sel;
		
		// runOnUiThread puts the update on the UI thread whatever thread the popup calls back on.
		// populate filters the stored data again without reloading it.
		runOnUiThread(new Runnable() {
			public void run() {
				setFilterButtons();
				populate();
			}
		});
		
	}

	@Override
	public void onDraftAnalysisRequested(Team team) {
		// A null team opens nothing.
		if (team != null) {
			Intent i = new Intent(this, TeamAnalysisActivity.class);
			i.putExtra(TeamAnalysisActivity.EXTRA_ID,team.id);
			startActivity(i);
		}
	}
}
