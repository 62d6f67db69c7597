package com.belravel.common.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * A single-choice list dialog. Tapping an item closes it and hands the item and the caller's extra
 * to the listener.
 */
public class ListSelectionPopup {

	public interface ListSelectionPopupListener {
		void onPopupListItemSelected(Object selected, Object extra);
	}

	/**
	 * Shows the items (by their text) with the one at selectedIndex checked; -1 checks none. The
	 * title may be null.
	 */
	public static void popupList(Activity activity, final List<?> items, String title, int selectedIndex,
			final ListSelectionPopupListener listener, final Object extra) {
		if (activity.isFinishing()) return;
		CharSequence[] labels = new CharSequence[items.size()];
		for (int i = 0; i < labels.length; i++)
			labels[i] = String.valueOf(items.get(i));

		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setSingleChoiceItems(labels, selectedIndex, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						listener.onPopupListItemSelected(items.get(which), extra);
					}
				})
				.show();
	}
}
