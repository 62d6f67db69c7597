// Stand-in for the maker's Ticketmaster integration library (com.belravel.integrations.ticketmaster),
// which can't be had here. It keeps the settings the app hands it at start and answers from them.
package com.belravel.integrations.ticketmaster;

import android.os.Bundle;

public class TMConfigManager {
	private static String baseUrl;
	private static String tmConfig;
	private static int primaryColor;
	private static Bundle overrides;

	public static void init(String baseUrl, String tmConfig, int primaryColor, Bundle overrides) {
		TMConfigManager.baseUrl = baseUrl;
		TMConfigManager.tmConfig = tmConfig;
		TMConfigManager.primaryColor = primaryColor;
		TMConfigManager.overrides = overrides;
	}

	public static String getBaseUrl() {
		return baseUrl;
	}
}
