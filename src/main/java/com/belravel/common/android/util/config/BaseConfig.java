package com.belravel.common.android.util.config;

/**
 * Settings shared by every app: where the content server is, canned data, and whether the device
 * is at the venue.
 */
public class BaseConfig {

	/** The content server; the app's config sets it at start. */
	public static String BASE_URL = "http://127.0.0.1:8080";

	/** Read data from the app's raw resources instead of the server. */
	public static boolean CANNED = false;

	/** Set when the device is at the venue. */
	public static boolean IN_VENUE = false;

	public static boolean inVenue() {
		return IN_VENUE;
	}
}
