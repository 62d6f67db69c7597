/*
 * Starts the application under Robolectric and checks what launch sets up. This covers
 * configuration flags, the home screen as launcher, and consent switching analytics collection. It
 * also covers feature and action routes that resolve once the launcher has run, and location
 * permission gating the integration flag and the venue check. Onboarding must appear only when the
 * served onboarding document has pages. Asynchronous work is awaited with waitFor.
 */
package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.belravel.android.integrations.rover.RoverIntegration;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver.LaunchType;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nfl.broncos.R;
import com.belravel.testing.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends ScreenTest {

	private BroncosApplication app() {
		return (BroncosApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * Checks that the package's launch intent targets the home screen, then builds that screen
	 * from the same intent and takes it through setup to a resumed, visible state.
	 */
	private HomeActivity launcher() {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
	}

	@Test
	public void applicationStartsAndLauncherOpens() {
		assertTrue(Config.isNFLApp());
		assertTrue(Config.USE_HERO_PLAYER);
		assertEquals(R.color.team_primary, YinzActivity.STATUS_BAR_COLOR);
		HomeActivity home = launcher();
		assertEquals("Broncos", ((TextView) home.findViewById(R.id.titlebar_title)).getText().toString());
		// The first permission the home screen asks for is fine location.
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
	}

	/** Firebase keeps its instances for the JVM: a sandbox of its own gives this test fresh ones. */
	@Test
	@org.robolectric.annotation.Config(instrumentedPackages = "com.google.firebase.analytics")
	public void consentUpdateSwitchesFirebaseAnalytics() throws Exception {
		// The consent change is observed through the measurement_enabled flag kept in this
		// preference file.
		final SharedPreferences measurement = app().getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
		YCConsentManager.getInstance(app()).setFirebaseAnalyticsConsentStatus(app(), false);
		// The defaults are chosen so that an unwritten key never ends a wait. Here the default is
		// true, so only a written false ends it; the next wait uses false, so only a written true
		// does.
		waitFor(() -> !measurement.getBoolean("measurement_enabled", true));
		YCConsentManager.getInstance(app()).setFirebaseAnalyticsConsentStatus(app(), true);
		waitFor(() -> measurement.getBoolean("measurement_enabled", false));
	}

	@Test
	public void unityUrlOpensTheAgeGateInPlaceOfTheCaller() {
		// The feature id is given in lower case; the gate receives it upper-cased as AR_FEATURE.
		YCUrl unity = new YCUrl("yc://feature/UNITY?featureId=ar_feature");
		HomeActivity home = launcher();
		// REPLACE_TOP starts the gate and finishes the caller, which is why home must be finishing
		// afterwards.
		assertTrue(YCUrlResolver.get().resolveUrl(unity, home, LaunchType.REPLACE_TOP));
		Intent gate = shadowOf(home).getNextStartedActivity();
		assertEquals("com.belravel.nba.mobile.application.FacepaintAgeGateActivity", gate.getComponent().getClassName());
		assertEquals("yc://feature/UNITY_FACEPAINT_FEATURE", gate.getStringExtra("sso feature ycurl"));
		assertEquals("AR_FEATURE", gate.getStringExtra("sso feature id"));
		assertTrue(home.isFinishing());
	}

	@Test
	public void integrationInitializerRegistersTicketLavaVrAndUnity() {
		YCUrlResolver resolver = YCUrlResolver.get();
		YCUrl tickets = new YCUrl("yc://feature/TICKETMASTER_TICKETS?url=" + server.baseUrl() + "/tickets");
		YCUrl lava = new YCUrl("yc://action/LAVA");
		YCUrl vr = new YCUrl("yc://feature/YINZ_VR?url=" + server.baseUrl() + "/vr.mp4");
		YCUrl unity = new YCUrl("yc://feature/UNITY?featureId=AR_FEATURE");
		// Before the launcher runs, the ticket and Unity routes resolve to null; after launcher()
		// all five routes resolve.
		assertNull(resolver.resolveIntent(tickets, app()));
		assertNull(resolver.resolveIntent(unity, app()));

		launcher();
		for (YCUrl route : new YCUrl[] { tickets, lava, vr, unity, new YCUrl("yc://feature/UNITY_FACEPAINT_FEATURE") }) {
			assertNotNull(route.toString(), resolver.resolveIntent(route, app()));
		}
		// An action name is not a feature.
		assertNull(resolver.resolveIntent(new YCUrl("yc://feature/LAVA"), app()));
	}

	@Test
	public void onlyAGrantedLocationPermissionReachesRoverAndTheGeofence() {
		HomeActivity home = launcher();
		String[] location = { Manifest.permission.ACCESS_FINE_LOCATION };
		// The flag is cleared first, so the denied result is judged from a known state rather than
		// one left by an earlier test.
		RoverIntegration.INSTANCE.setLocationPermissionGranted(false);
		home.onRequestPermissionsResult(HomeActivity.REQUEST_LOCATION, location, new int[] { PackageManager.PERMISSION_DENIED });
		assertFalse(RoverIntegration.INSTANCE.getLocationPermissionGranted());
		// Even with a location fix at the venue coordinates, the venue check stays false while
		// permission is denied.
		fix(Config.VENUE_LATITUDE, Config.VENUE_LONGITUDE);
		assertFalse(Config.inVenue());

		shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		home.onRequestPermissionsResult(HomeActivity.REQUEST_LOCATION, location, new int[] { PackageManager.PERMISSION_GRANTED });
		assertTrue(RoverIntegration.INSTANCE.getLocationPermissionGranted());
		assertTrue(Config.inVenue()); // from the last known fix
	}

	@Test
	public void onboardingIsDueOnlyWhileTheManagerHasPagesToShow() throws Exception {
		// An onboarding document with no pages: once the manager has been replaced, onboarding is
		// not due.
		serve("Onboarding.xml", "<Onboarding/>");
		final ModernOnboardingManager before = ModernOnboardingManager.getInstance().getValue();
		ModernOnboardingManager.init(app(), server.baseUrl());
		// init publishes a new manager asynchronously, and comparing it with the reference taken
		// beforehand shows when that has happened.
		waitFor(() -> ModernOnboardingManager.getInstance().getValue() != before);
		assertFalse(app().onboardingNeedsShown());

		HomeActivity home = launcher();
		// Takes the permission request off the started-activities queue, so the next peek can only
		// see onboarding.
		shadowOf(home).getNextStartedActivity(); // the location permission request
		serve("Onboarding.xml", "<Onboarding><Page><Id>1</Id><Title>Hi</Title><Text>Welcome</Text></Page></Onboarding>");
		ModernOnboardingManager.init(app(), server.baseUrl());
		// Re-initialising with a page makes the running home screen start onboarding without any
		// further call, so the wait watches its started activities.
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertTrue(app().onboardingNeedsShown());
		Intent onboarding = shadowOf(home).getNextStartedActivity();
		assertEquals(ModernOnboardingActivity.class.getName(), onboarding.getComponent().getClassName());

		ModernOnboardingActivity screen = Robolectric.buildActivity(ModernOnboardingActivity.class, onboarding).setup().get();
		assertEquals("Welcome", ((TextView) screen.findViewById(R.id.onboarding_page_text)).getText().toString());
		// Tapping done clears the due flag and closes the screen.
		screen.findViewById(R.id.onboarding_done).performClick();
		assertFalse(app().onboardingNeedsShown());
		assertTrue(screen.isFinishing());
	}
}
