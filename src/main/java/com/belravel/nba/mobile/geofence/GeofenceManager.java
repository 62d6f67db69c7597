package com.belravel.nba.mobile.geofence;

import android.content.Context;

/**
 * Watches the venue geofences; set up once when the app starts.
 */
public class GeofenceManager {
	private static GeofenceManager instance;

	private final Context context;
	private final boolean monitoring;

	private GeofenceManager(Context context, boolean monitoring) {
		this.context = context.getApplicationContext();
		this.monitoring = monitoring;
	}

	public static void init(Context context, boolean monitoring) {
		instance = new GeofenceManager(context, monitoring);
	}

	public static GeofenceManager getInstance() {
		return instance;
	}
}
