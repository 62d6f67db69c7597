package com.belravel.nfl.mobile.gamestats.player.list;

import android.content.Context;
import android.view.View;

import com.facebook.android.R;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.ui.StatGroupHeaderCell;
import com.belravel.common.android.ui.StatGroupHeaderCell.StatsGroupHeaderCellListener;
import com.belravel.common.android.ui.StatGroupStatCell;

/**
 * Adapter for the list of player stats.
 */
public class GamePlayerAdapter extends ArrayListAdapter<GamePlayerRow> {

	private StatsGroupHeaderCellListener listener;
	private boolean rowsAreClickable;
	
	/**
	 * Create an adapter for the list of player stats.
	 * 
	 * @param context Context in which the adapter is created.
	 * @param listener Listener for if the user clicks on a stat group header.
	 * @param clickable_rows Whether player rows can be clicked.
	 */
	public GamePlayerAdapter(Context context, StatsGroupHeaderCellListener listener, boolean clickable_rows) {
		super(context);
		this.listener = listener;
		this.rowsAreClickable = clickable_rows;
	}
	
	@Override
	protected View getView(View convertView, GamePlayerRow row, int position) {

		View view = null;

		switch(row.type) {

		case HEADER:
			view = getHeaderView(convertView, row);
			break;

		case PLAYER:
			view = getPlayerView(convertView, row);
			break;

		}

		return view;
	}

	private View getHeaderView(View convertView, GamePlayerRow row) {

		// The cast below relies on getItemViewType. The list only passes back a recycled view of
		// the same row type.
		if(convertView == null) {
			convertView = new StatGroupHeaderCell(context);
		}
		
		StatGroupHeaderCell cell = (StatGroupHeaderCell)convertView;
		cell.populateColumns(row.section.currentColumn().columns, row.section.column, row.section.size(), this.rowsAreClickable);
		cell.header.setText(row.section.heading);
		
		// set listener and object so the header cells can be
		// clicked on to switch between columns.
		cell.listener = listener;
		cell.object = row.section;
		
		return convertView;
	}

	private View getPlayerView(View convertView, GamePlayerRow row) {

		if(convertView == null) {
			convertView = new StatGroupStatCell(context);
		}
		
		StatGroupStatCell cell = (StatGroupStatCell)convertView;
		// The background is set on every bind. Only clickable rows get the state drawable that
		// shows press feedback.
		cell.row_view.setBackgroundResource(rowsAreClickable?R.drawable.list_1line_state : R.drawable.list_1line_blank);
		
		cell.populateColumns(row.player.currentColumn().columns, row.player.size(), this.rowsAreClickable);
		cell.name.setText(row.player.name);

		cell.number.setText(row.player.number);
		cell.number.setVisibility(View.VISIBLE);
		
		return convertView;
	}

	@Override
	public boolean isEnabled(GamePlayerRow row) {
		
		// Header rows are never enabled as list items. Column switching on them goes through the
		// cell listener instead.
		boolean enabled = false;
		
		switch(row.type) {
		
		case PLAYER:
			enabled = rowsAreClickable;
			break;
			
		}
		
		return enabled;
	}
	
	@Override
	public int getViewTypeCount() {
		// There is one view type per Type constant. getItemViewType returns the ordinal, which
		// always stays below this count.
		return GamePlayerRow.Type.values().length;
	}

	@Override
	public int getItemViewType(GamePlayerRow row) {
		return row.type.ordinal();
	}
}
