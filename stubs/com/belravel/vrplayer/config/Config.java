// Stand-in for the maker's VR player library's settings (com.belravel.vrplayer.config), which
// can't be had here. It keeps the title it is given (the player's title), takes the colours and
// disclaimer, and hands out the yc:// resolver for the VR feature named by the key.
package com.belravel.vrplayer.config;

import com.belravel.common.android.util.AbstractYcUrlResolver;

public class Config {
	private static String activityTitle;

	public static void setActivityTitle(String title) {
		activityTitle = title;
	}

	public static String getActivityTitle() {
		return activityTitle;
	}

	public static void setPrimaryColor(int colorResId) {
	}

	public static void setSecondaryColor(int colorResId) {
	}

	public static void setDisclaimerString(int stringResId) {
	}

	public static AbstractYcUrlResolver getURLResolver(String key) {
		return new VRUrlResolver(key);
	}
}
