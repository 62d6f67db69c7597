// Stand-in for the maker's Lava integration library (com.belravel.lava), which can't be had here.
// It keeps what the app hands it at start and answers from that; it talks to no service.
package com.belravel.lava;

import android.content.Context;

public class LavaIntegration {
	private static Context context;
	private static String appKey;
	private static String clientId;
	private static String notificationIcon;
	private static Class homeActivityClass;

	public static void initLava(Context context, String appKey, String clientId, String notificationIcon, Class homeActivityClass) {
		LavaIntegration.context = context.getApplicationContext();
		LavaIntegration.appKey = appKey;
		LavaIntegration.clientId = clientId;
		LavaIntegration.notificationIcon = notificationIcon;
		LavaIntegration.homeActivityClass = homeActivityClass;
	}

	public static Class getHomeActivityClass() {
		return homeActivityClass;
	}
}
