// Stand-in for the Ticketmaster Ignite part of the maker's Ticketmaster integration library,
// which can't be had here. It keeps the context it is given; the gate resolver answers from it.
package com.belravel.integrations.ticketmaster;

import android.content.Context;

public class IgniteIntegration {
	private static Context context;

	public static void initIgniteIntegration(Context context) {
		IgniteIntegration.context = context;
	}

	public static boolean isInitialized() {
		return context != null;
	}
}
