package com.belravel.nba.mobile.geofence;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.util.config.Config;

/**
 * Watches the venue geofence; set up once when the app starts. With monitoring on and the
 * location permission granted, it follows the device's location and sets Config.IN_VENUE to
 * whether the fix lies within the venue's radius.
 */
public class GeofenceManager implements LocationListener {
	private static GeofenceManager instance;

	private final Context context;
	private final boolean monitoring;

	private GeofenceManager(Context context, boolean monitoring) {
		this.context = context.getApplicationContext();
		this.monitoring = monitoring;
	}

	public static void init(Context context, boolean monitoring) {
		instance = new GeofenceManager(context, monitoring);
		instance.startMonitoring();
	}

	public static GeofenceManager getInstance() {
		return instance;
	}

	/** Follows the location from the last known fix on; does nothing until the permission is granted. */
	public void startMonitoring() {
		if (!monitoring || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last != null) onLocationChanged(last);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this, Looper.getMainLooper());
	}

	@Override
	public void onLocationChanged(@NonNull Location location) {
		float[] distance = new float[1];
		Location.distanceBetween(location.getLatitude(), location.getLongitude(), Config.VENUE_LATITUDE, Config.VENUE_LONGITUDE, distance);
		Config.IN_VENUE = distance[0] <= Config.VENUE_RADIUS;
		DLog.v("Geofence", distance[0] + " m from the venue, in venue: " + Config.IN_VENUE);
	}
}
