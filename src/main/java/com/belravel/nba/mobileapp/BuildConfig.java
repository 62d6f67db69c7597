package com.belravel.nba.mobileapp;

/**
 * Build switches of the app.
 */
public final class BuildConfig {
	/** The Rover integration is built in. */
	public static final boolean ROVER_ENABLED = true;
}
