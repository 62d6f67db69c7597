// Stand-in for the maker's VR player library's settings (com.belravel.vrplayer.config), which
// can't be had here. It keeps the title, colours and disclaimer it is given, and hands out the
// yc:// resolver for the VR feature named by the key.
package com.belravel.vrplayer.config;

import com.belravel.common.android.util.AbstractYcUrlResolver;

public class Config {
	private static String activityTitle;
	private static int primaryColor;
	private static int secondaryColor;
	private static int disclaimerString;

	public static void setActivityTitle(String title) {
		activityTitle = title;
	}

	public static String getActivityTitle() {
		return activityTitle;
	}

	public static void setPrimaryColor(int colorResId) {
		primaryColor = colorResId;
	}

	public static void setSecondaryColor(int colorResId) {
		secondaryColor = colorResId;
	}

	public static void setDisclaimerString(int stringResId) {
		disclaimerString = stringResId;
	}

	public static AbstractYcUrlResolver getURLResolver(String key) {
		return new VRUrlResolver(key);
	}
}
