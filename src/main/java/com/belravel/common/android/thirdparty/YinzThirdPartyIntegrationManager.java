package com.belravel.common.android.thirdparty;

/**
 * Holds the app's third-party integrations; set up once when the app starts.
 */
public class YinzThirdPartyIntegrationManager {
	private static YinzThirdPartyIntegrationManager instance;

	public static synchronized void init() {
		if (instance == null) instance = new YinzThirdPartyIntegrationManager();
	}

	public static YinzThirdPartyIntegrationManager getInstance() {
		return instance;
	}
}
