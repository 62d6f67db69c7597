package com.belravel.common.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * Message dialogs.
 */
public class Popup {

	public static void popup(Activity activity, String title, String message) {
		actionPopup(activity, title, message, null, "OK");
	}

	/** A message whose one button runs the action (which may be null). */
	public static void actionPopup(Activity activity, String title, String message, final Runnable action, String button) {
		if (activity.isFinishing()) return;
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (action != null) action.run();
					}
				})
				.show();
	}

	/** As above, shown from any thread through the handler. */
	public static void actionPopup(final Activity activity, Handler handler, final String title, final String message, final Runnable action, final String button) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				actionPopup(activity, title, message, action, button);
			}
		});
	}

	public static void serverError(Activity activity) {
		popup(activity, "Server Error", "The server could not be reached. Please try again later.");
	}
}
