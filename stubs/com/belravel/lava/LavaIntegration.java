// Stand-in for the maker's Lava integration library (com.belravel.lava), which can't be had here.
// Of what the app hands it at start it keeps the home screen, which its resolver opens; it talks
// to no service.
package com.belravel.lava;

import android.content.Context;

public class LavaIntegration {
	private static Class homeActivityClass;

	public static void initLava(Context context, String appKey, String clientId, String notificationIcon, Class homeActivityClass) {
		LavaIntegration.homeActivityClass = homeActivityClass;
	}

	public static Class getHomeActivityClass() {
		return homeActivityClass;
	}
}
