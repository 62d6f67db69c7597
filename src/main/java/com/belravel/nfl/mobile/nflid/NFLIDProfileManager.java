package com.belravel.nfl.mobile.nflid;

/**
 * The user's league ID profile, set up when the app starts with no user signed in; no screen of
 * this app reads it, so there is nothing to hold.
 */
public class NFLIDProfileManager {
	public static void init() {
	}
}
