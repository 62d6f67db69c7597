package com.belravel.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.util.config.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * Screens under Robolectric with their feeds served by the content server stand-in, which the
 * base URL setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	@Rule
	public TemporaryFolder feeds = new TemporaryFolder();
	protected ContentServer server;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer(feeds.getRoot(), 0);
		BaseConfig.BASE_URL = server.baseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
		BaseConfig.IN_VENUE = false;
	}

	/**
	 * The device's location: the permission is granted, the geofence told so (as by the
	 * launcher's permission result), and the location service gets the fix.
	 */
	public static void locate(double latitude, double longitude) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		GeofenceManager.getInstance().startMonitoring();
		fix(latitude, longitude);
	}

	/** The location service gets the fix (listeners, last known location). */
	public static void fix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Application.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void atVenue() {
		locate(Config.VENUE_LATITUDE, Config.VENUE_LONGITUDE);
	}

	protected void serve(String path, String xml) throws Exception {
		File file = new File(feeds.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
	}

	/** Runs the main looper until the condition holds (background loads post to it). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("condition not met in time", condition.getAsBoolean());
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The message of the latest dialog, or null when none was shown. */
	protected static String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}
}
