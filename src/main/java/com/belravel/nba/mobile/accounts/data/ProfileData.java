package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.xml.Node;

import java.util.HashMap;

/**
 * One segment of the user's profile (USER, FACEBOOK, ...): its values by key, read from
 * &lt;Profile segment="…"&gt;&lt;Value key="…"&gt;…&lt;/Value&gt;…&lt;/Profile&gt;.
 */
public class ProfileData {
	public static final String FACEBOOK_AGE_RANGE_MIN = "age_range_min";

	public final HashMap<String, String> values = new HashMap<String, String>();

	public ProfileData(Node profile) {
		for (Node value : profile.getChildrenWithName("Value")) {
			values.put(value.getAttributeWithName("key"), value.getText());
		}
	}

	/** The lower bound of the age range Facebook gives the user; 0 when the segment has none. */
	public int getFacebookAgeRangeMin() {
		try {
			return Integer.parseInt(values.get(FACEBOOK_AGE_RANGE_MIN));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
