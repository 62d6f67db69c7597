// Stand-in for the Gigya Android SDK's logger (not served; see BUILD-NOTES.md). It keeps the
// debug switch and the context for the smart log.
package com.gigya.android.sdk;

import android.content.Context;

public class GigyaLogger {
	private static boolean debugMode;
	private static Context smartLogContext;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void enableSmartLog(Context context) {
		smartLogContext = context.getApplicationContext();
	}
}
