package com.belravel.common.android.thirdparty;

/**
 * The app's third-party integrations, set up when the app starts. Each integration of this app
 * is set up by the application itself, so there is nothing to hold here.
 */
public class YinzThirdPartyIntegrationManager {
	public static void init() {
	}
}
