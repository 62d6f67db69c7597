package com.belravel.nfl.mobile.fanzone.draft.results.list;

import android.view.View;

import com.belravel.nfl.mobile.fanzone.draft.results.DraftAnalysisListener;
import com.belravel.nfl.mobile.fanzone.draft.results.data.Pick;
import com.belravel.nfl.mobile.fanzone.draft.results.data.Team;

/**
 * One row of the results list: a pick, or the analysis row of the chosen team, which asks its
 * listener for the team's analysis when tapped.
 */
public class DraftResultsRow implements View.OnClickListener {

	public enum Type { PICKED, ANALYSIS }

	public final Type type;
	public Pick pick;
	public Team team;
	private DraftAnalysisListener listener;

	public DraftResultsRow(Pick pick) {
		type = Type.PICKED;
		this.pick = pick;
	}

	/** team is null when the feed has no review for the chosen team. */
	public DraftResultsRow(Team team, DraftAnalysisListener listener) {
		type = Type.ANALYSIS;
		this.team = team;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onDraftAnalysisRequested(team);
	}
}
