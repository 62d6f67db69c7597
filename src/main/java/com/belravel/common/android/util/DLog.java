package com.belravel.common.android.util;

import android.util.Log;

/**
 * The app's debug log, written under one tag unless a tag is given.
 */
public class DLog {
	private static final String TAG = "Yinz";

	public static void v(String message) {
		Log.v(TAG, String.valueOf(message));
	}

	public static void v(String tag, String message) {
		Log.v(tag, String.valueOf(message));
	}

	public static void e(String message, Throwable error) {
		Log.e(TAG, String.valueOf(message), error);
	}
}
