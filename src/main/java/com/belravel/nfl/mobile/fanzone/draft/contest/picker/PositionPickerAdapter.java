/*
 * A list adapter over position strings that keeps one selected index and shows the check view only
 * on the row at that index. The selection can be set either by index or by matching string.
 */
package com.belravel.nfl.mobile.fanzone.draft.contest.picker;

import android.content.Context;
import android.view.View;

import com.facebook.android.R;
import com.belravel.common.android.ui.ArrayListAdapter;

import java.util.ArrayList;

public class PositionPickerAdapter extends ArrayListAdapter<String> {

	private int selectedIndex = 0;
	
	public PositionPickerAdapter(Context context, ArrayList<String> items) {
		super(context, items);
	}

	@Override
	public View getView(View v, String item, int index) {
		if (v == null) {
			v = inflate.inflate(R.layout.position_picker_list_item, null);
		}
		
		format.formatTextView(v, R.id.position_picker_list_item_label, item);
		format.setViewVisibility(v, R.id.position_picker_list_item_check, selectedIndex == index ? View.VISIBLE : View.INVISIBLE);
		
		return v;
	}
	
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	public String getSelection() {
		return this.items.get(selectedIndex);
	}
	
	public void setSelection(String selection) {
		// indexOf gives -1 for a string not in the list, which hides every check and makes
		// items.get(-1) throw in getSelection.
		setSelectedIndex(this.items.indexOf(selection));
	}

}
