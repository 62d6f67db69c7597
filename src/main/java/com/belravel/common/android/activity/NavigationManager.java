package com.belravel.common.android.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves between screens.
 */
public class NavigationManager {

	/** Opens the intent's screen in place of the given one. */
	public static void replaceTopActivity(Activity activity, Intent intent) {
		activity.startActivity(intent);
		activity.finish();
	}
}
