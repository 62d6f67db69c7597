package com.belravel.nfl.mobile.fanzone.draft.results;

import com.belravel.nfl.mobile.fanzone.draft.results.data.Team;

/*
 * Notifies the listener that the draft analysis of a team was requested
 */
public interface DraftAnalysisListener {
	/**
	 * DraftResultsActivity opens TeamAnalysisActivity for the team and ignores null.
	 */
	void onDraftAnalysisRequested(Team team);
}
