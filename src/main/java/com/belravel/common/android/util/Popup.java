/*
 * Builds alert dialogs that show a message, run an action from a single button, or pick a way to
 * share an item. Each method that builds a dialog first returns without showing anything when the
 * activity is finishing. popup and serverError pass through to the one-button actionPopup, and the
 * Handler overload reposts that same call to the handler's thread.
 */
package com.belravel.common.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.belravel.common.android.social.twitter.Shareable;

/**
 * Message dialogs.
 */
public class Popup {

	public static void popup(Activity activity, String title, String message) {
		// The button reads "OK" and has no action, so tapping it only closes the dialog.
		actionPopup(activity, title, message, null, "OK");
	}

	/** A message whose one button runs the action (which may be null). */
	public static void actionPopup(Activity activity, String title, String message, final Runnable action, String button) {
		// Showing a dialog on an activity that is going away can throw, so nothing is shown then.
		if (activity.isFinishing()) return;
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The positive button closes the dialog either way; a null action means
						// closing is all it does.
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
				// The finishing check runs here, when the posted message runs, not when it was
				// posted.
				actionPopup(activity, title, message, action, button);
			}
		});
	}

	/** Offers Twitter, Facebook, e-mail and text message; the one picked shares the item. */
	public static void sharePopup(Activity activity, final Shareable shareable) {
		if (activity.isFinishing()) return;
		new AlertDialog.Builder(activity)
				.setTitle("Share")
				.setItems(new String[] { "Twitter", "Facebook", "E-mail", "Text Message" }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index into the item array: 0 is Twitter, 1 is Facebook, 2
						// is e-mail, and any other index shares by text message.
						if (which == 0) shareable.shareOnTwitter();
						else if (which == 1) shareable.shareOnFacebook();
						else if (which == 2) shareable.shareInEmail();
						else shareable.shareInTextMessage();
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
	}

	public static void serverError(Activity activity) {
		popup(activity, "Server Error", "The server could not be reached. Please try again later.");
	}
}
