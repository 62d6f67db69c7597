package com.belravel.nba.mobile.accounts;

import com.belravel.nba.mobile.accounts.data.SSOConfigData;

/**
 * The user's account with the sign-in (SSO) service. So far only what app start and the yc://
 * routes ask; sign-in itself comes with the age gate.
 */
public class BelravelAccountManager {
	private static boolean registeredInDeviceStore;
	private static boolean userAuthenticated;

	/** Marks this device's account as registered for the app's stored sign-in. */
	public static void registerInDeviceStore() {
		registeredInDeviceStore = true;
	}

	/** Every known feature type is guarded by sign-in. */
	public static boolean isSSOFeature(SSOConfigData.SSOFeatureType type) {
		return type != null;
	}

	public static boolean isFeatureAuthenticated(SSOConfigData.SSOFeatureType type) {
		return isSSOFeature(type) && userAuthenticated;
	}
}
