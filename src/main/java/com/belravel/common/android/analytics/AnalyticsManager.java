package com.belravel.common.android.analytics;

import android.util.Log;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records screen views, events and timed requests to the log under the tag "Analytics".
 */
public class AnalyticsManager {
	public static final String TAG = "Analytics";

	private static final String ANALYTICS_ID = UUID.randomUUID().toString();
	private static final AtomicInteger requests = new AtomicInteger();

	/** The id that this install reports under. */
	public static String getAnalyticsId() {
		return ANALYTICS_ID;
	}

	public static void registerScreen(String major, String minor) {
		Log.i(TAG, "screen " + major + "/" + minor);
	}

	public static void registerEvent(String major, String minor, String event) {
		Log.i(TAG, "event " + major + "/" + minor + " " + event);
	}

	/** Starts timing a request; the key it answers ends it. */
	public static String startRequest(String major, String minor, String type) {
		String key = requests.incrementAndGet() + " " + major + "/" + minor + " " + type;
		Log.i(TAG, "request start " + key);
		return key;
	}

	public static void endRequest(String key) {
		Log.i(TAG, "request end " + key);
	}

	/** Ends a request that failed, with the response code when there was one. */
	public static void errorRequest(String key, Integer code) {
		Log.i(TAG, "request error " + key + " " + code);
	}
}
