package com.belravel.nba.mobile.c2dm;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The push registration: whether the user opted in, the device's registration key and the push
 * tags the user follows.
 */
public class BetterC2DMManager {
	public static boolean HAS_OPTED_IN = false;
	public static String REGISTRATION_KEY = null;

	private static final Set<String> tags = new LinkedHashSet<String>();

	public static List<String> getAllTags() {
		return new ArrayList<String>(tags);
	}
}
