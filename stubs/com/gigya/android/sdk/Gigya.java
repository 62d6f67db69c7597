// Stand-in for the Gigya Android SDK's entry point (not served; see README.md). It takes the
// application and switches it is given; getInstance() needs the application to be set first.
package com.gigya.android.sdk;

import android.app.Application;

public class Gigya {
	private static Application application;
	private static Gigya instance;

	public static void setApplication(Application application) {
		Gigya.application = application;
	}

	public static void secureActivityWindow(boolean secure) {
	}

	public static void setErrorReporting(boolean enabled) {
	}

	public static synchronized Gigya getInstance() {
		if (instance == null) {
			if (application == null) throw new IllegalStateException("Gigya.setApplication must be called first");
			instance = new Gigya();
		}
		return instance;
	}
}
