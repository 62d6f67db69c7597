/*
 * Builds each row from its Type, either a pick row or the analysis row, each from its own layout.
 */
package com.belravel.nfl.mobile.fanzone.draft.results.list;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;

import com.facebook.android.R;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.nfl.mobile.fanzone.draft.results.DraftAnalysisListener;

import java.util.ArrayList;

/**
 * The draft results list: pick rows, and the team analysis row, whose own click listener is the
 * row itself (it calls the DraftAnalysisListener it was made with).
 */
public class DraftResultsAdapter extends ArrayListAdapter<DraftResultsRow> {

	public DraftResultsAdapter(Context context, ArrayList<DraftResultsRow> items, DraftAnalysisListener listener) {
		super(context, items);
	}

	@Override
	public int getViewTypeCount() {
		// One view type per Type value (two), so getView only gets a recycled view that came from
		// a row of the same kind.
		return DraftResultsRow.Type.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).type.ordinal();
	}

	@Override
	protected View getView(View v, DraftResultsRow row, int index) {
		switch (row.type) {
			case ANALYSIS:
				if (v == null) v = inflate.inflate(R.layout.draft_results_row_analysis, null);
				// A null team, meaning there is no review, shows an empty name and zero stars.
				format.formatTextView(v, R.id.draft_results_row_analysis_team, row.team == null ? "" : row.team.name);
				((RatingBar) v.findViewById(R.id.draft_results_row_analysis_rating)).setRating(row.team == null ? 0 : row.team.review.stars.value());
				// Set again on every bind, so a recycled analysis view calls the row it now shows.
				v.setOnClickListener(row);
				break;
			// Every row that is not an analysis row is drawn as a pick and expects row.pick to be
			// set.
			default:
				if (v == null) v = inflate.inflate(R.layout.draft_results_row_pick, null);
				// For example, round "1" and number "15" give "Rnd 1, Pick 15".
				format.formatTextView(v, R.id.draft_results_row_pick_number, "Rnd " + row.pick.round + ", Pick " + row.pick.number);
				format.formatTextView(v, R.id.draft_results_row_pick_team, row.pick.tricode);
				format.formatTextView(v, R.id.draft_results_row_pick_name, row.pick.name);
				format.formatTextView(v, R.id.draft_results_row_pick_details, row.pick.position + ", " + row.pick.college);
				break;
		}
		return v;
	}
}
