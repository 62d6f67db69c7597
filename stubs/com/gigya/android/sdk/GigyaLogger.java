// Stand-in for the Gigya Android SDK's logger (not served; see README.md): it takes the debug
// switch and the context for the smart log, and logs nothing.
package com.gigya.android.sdk;

import android.content.Context;

public class GigyaLogger {
	public static void setDebugMode(boolean debug) {
	}

	public static void enableSmartLog(Context context) {
	}
}
