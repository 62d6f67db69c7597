/*
 * On creation it runs the integration initializer, asks for fine location when it is not yet
 * granted, and gives the application a callback that opens onboarding. Every permission answer
 * goes to the same initializer, and then geofence monitoring is started.
 */
package com.belravel.nba.mobile.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belravel.common.android.application.AppCustomization;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.application.IntegrationInitializer;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nfl.broncos.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The launcher: the app's home screen. It registers the integrations' yc:// routes, asks for the
 * location permission and hands the answer on, and opens onboarding once it is due.
 */
public class HomeActivity extends YinzMenuActivity {
	/**
	 * Sent with the location request. onRequestPermissionsResult passes every request code on
	 * without checking it.
	 */
	public static final int REQUEST_LOCATION = 1;

	/**
	 * One initializer per activity instance, so init and the permission answer reach the same
	 * object.
	 */
	private final IntegrationInitializer integrationInitializer = new IntegrationInitializer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on every creation, including a recreation after rotation.
		integrationInitializer.init(this);

		// When fine location is already granted, no result callback follows, so geofence
		// monitoring is not started from this path.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_LOCATION);
		}

		final AppCustomization app = (AppCustomization) getApplication();
		app.doOnOnboardingNeedsShown(this, new Function0<Unit>() {
			@Override
			public Unit invoke() {
				// Runs only when the application reports onboarding is due; the intent comes from
				// the application.
				startActivity(app.getOnboardingIntent(HomeActivity.this));
				return Unit.INSTANCE;
			}
		});
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.home_activity);
		titlebar.setCenterTitle(getString(R.string.app_name));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		integrationInitializer.onRequestPermissionResult(this, requestCode, permissions, grantResults);
		// Started after each answer, whether it granted or denied.
		GeofenceManager.getInstance().startMonitoring();
	}
}
