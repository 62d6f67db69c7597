package com.belravel.common.android.consents;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.consents.events.YCConsentUpdate;
import com.belravel.common.android.util.RxBus;

/**
 * The user's consent choices, kept on the device. A choice that was never made counts as given.
 * Each change is posted on the RxBus as a YCConsentUpdate.
 */
public class YCConsentManager {
	private static final String PREFS = "yc_consents";
	private static final String KEY_FIREBASE_ANALYTICS = "firebase analytics";

	private static YCConsentManager instance;

	private final SharedPreferences prefs;

	private YCConsentManager(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		instance = new YCConsentManager(context);
	}

	public static synchronized YCConsentManager getInstance(Context context) {
		if (instance == null) init(context);
		return instance;
	}

	public boolean getFirebaseAnalyticsConsentStatus() {
		return prefs.getBoolean(KEY_FIREBASE_ANALYTICS, true);
	}

	public void setFirebaseAnalyticsConsentStatus(Context context, boolean consent) {
		prefs.edit().putBoolean(KEY_FIREBASE_ANALYTICS, consent).apply();
		RxBus.getInstance().post(new YCConsentUpdate(context));
	}
}
