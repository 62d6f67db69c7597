/*
 * A frame layout holding a list of ten fixed football position codes, with a check mark on the one
 * the user picked. A tap passes the tapped index to the adapter and redraws the rows. getPosition
 * reads the chosen code and selectPosition presets it, both through the adapter's selected index.
 */
package com.belravel.nfl.mobile.fanzone.draft.contest.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.facebook.android.R;

import java.util.ArrayList;
import java.util.Arrays;

public class PositionPicker extends FrameLayout implements AdapterView.OnItemClickListener {

	private ListView list;
	private PositionPickerAdapter listAdapter;

	public PositionPicker(Context context) {
		super(context);
		init(context);
	}

	public PositionPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		View v = LayoutInflater.from(context).inflate(R.layout.position_picker_view, this);
		list = (ListView) v.findViewById(R.id.position_picker_view_list);
		list.setOnItemClickListener(this);

		// The adapter starts at index 0, so "QB" is the selection until a tap or selectPosition
		// changes it.
		listAdapter = new PositionPickerAdapter(context, new ArrayList<String>(Arrays.asList("QB","RB","TE","WR","OL","DL","LB","DB","K","P")));
		list.setAdapter(listAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		listAdapter.setSelectedIndex(position);
		// invalidateViews makes each visible row rebind, so the check mark moves to the new index.
		list.invalidateViews();
	}
	
	public String getPosition() {
		return listAdapter.getSelection();
	}
	
	public void selectPosition(String defaultPosition) {
		listAdapter.setSelection(defaultPosition);
		list.invalidateViews();
	}

}
