/*
 * Turns DriveRow items into list cells. Each row's type picks both its layout and its recycling
 * slot, so a recycled view always comes from a row of the same type.
 */
package com.belravel.nfl.mobile.gamestats.drive.list;

import android.content.Context;
import android.view.View;

import com.facebook.android.R;
import com.belravel.common.android.ui.ArrayListAdapter;

import java.util.ArrayList;

/**
 * Adapter for the drive list: quarter headers, drives and the no-drives row. Only drives can be
 * tapped.
 */
public class DriveAdapter extends ArrayListAdapter<DriveRow> {

	public DriveAdapter(Context context, ArrayList<DriveRow> rows) {
		super(context, rows);
	}

	@Override
	protected View getView(View convertView, DriveRow row, int index) {
		View view = convertView;
		// QUARTER and NO_DRIVES share the header layout but have different ordinals, so they never
		// swap views; NO_DRIVES shows a fixed string instead of a quarter name.
		switch (row.type) {
		case QUARTER:
			if (view == null) view = inflate.inflate(R.layout.drive_list_header, null);
			format.formatTextView(view, R.id.drive_list_header_label, row.quarter.name);
			break;
		case DRIVE:
			if (view == null) view = inflate.inflate(R.layout.drive_list_row, null);
			format.formatTextView(view, R.id.drive_list_row_team, row.drive.team);
			format.formatTextView(view, R.id.drive_list_row_result, row.drive.result);
			format.formatTextView(view, R.id.drive_list_row_summary, row.drive.summary);
			break;
		case NO_DRIVES:
			if (view == null) view = inflate.inflate(R.layout.drive_list_header, null);
			format.formatTextView(view, R.id.drive_list_header_label, context.getString(R.string.drive_list_no_drives));
			break;
		}
		return view;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// False because headers and the no-drives row are disabled by isEnabled below.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return itemAtIndex(position).type == DriveRow.Type.DRIVE;
	}

	@Override
	public int getViewTypeCount() {
		// Three slots for three types; the ordinals used below (QUARTER 0, DRIVE 1, NO_DRIVES 2)
		// always fall inside them.
		return DriveRow.Type.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return itemAtIndex(position).type.ordinal();
	}
}
