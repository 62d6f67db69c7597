package com.belravel.nba.mobile.util;

import android.Manifest;
import android.content.pm.PackageManager;

import com.belravel.android.integrations.rover.RoverIntegration;
import com.belravel.nba.mobileapp.BuildConfig;

/**
 * Passes permission answers on to the integrations that need them.
 */
public class PermissionUtil {
	/** Tells Rover when fine location is among the granted permissions. */
	public static void propagateLocationPermsToRover(String[] permissions, int[] grantResults) {
		if (!BuildConfig.ROVER_ENABLED) return;
		for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
			if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				RoverIntegration.INSTANCE.setLocationPermissionGranted();
			}
		}
	}
}
