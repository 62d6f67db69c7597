package com.belravel.nba.mobile.home;

import android.app.Activity;

/**
 * Told of the answers to the permission requests of the home screen.
 */
public interface OnRequestPermissionResult {
	void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
