// Stand-in for the maker's Ticketmaster integration library (com.belravel.integrations.ticketmaster),
// which can't be had here. Of the settings the app hands it at start it keeps the base URL, which
// the ticket resolvers open relative links against.
package com.belravel.integrations.ticketmaster;

import android.os.Bundle;

public class TMConfigManager {
	private static String baseUrl;

	public static void init(String baseUrl, String tmConfig, int primaryColor, Bundle overrides) {
		TMConfigManager.baseUrl = baseUrl;
	}

	public static String getBaseUrl() {
		return baseUrl;
	}
}
