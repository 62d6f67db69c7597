package com.belravel.nfl.mobile.nflid;

/**
 * The user's league ID profile; set up once when the app starts, with no user signed in.
 */
public class NFLIDProfileManager {
	private static NFLIDProfileManager instance;

	public static synchronized void init() {
		if (instance == null) instance = new NFLIDProfileManager();
	}

	public static NFLIDProfileManager getInstance() {
		return instance;
	}
}
