/*
 * Drives the age gate screen end to end against the test server. Each test builds one or more
 * gates and feeds them an email and a birth date or a Facebook log-in. It then checks whether the
 * guarded feature opens, whether a warning or error popup shows, and which sign-in posts were
 * made. setUp signs out and registers a resolver that turns the feature URL into a plain view
 * intent, which featureOpened recognises by its data string. Each gate built is destroyed after
 * the test. Direct account manager calls are awaited through a listener that captures either the
 * data or the failure code.
 */
package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.belravel.common.android.bus.events.SegmentProfileLoadCompleteEvent;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nfl.broncos.R;
import com.belravel.testing.ScreenTest;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import contentserver.ContentServer;
import rx.Subscription;

/**
 * The age gate in the app, with a resolver for the feature it guards. Sign-in goes to the content
 * server stand-in.
 */
public class FacepaintAgeGateTest extends ScreenTest {
	/**
	 * The URL the gate is asked to open once the user passes.
	 */
	private static final String FEATURE = "yc://feature/UNITY_FACEPAINT_FEATURE";

	@Before
	public void setUp() {
		signOut();
		// Maps the feature URL to a view intent whose data is the URL itself, which featureOpened
		// matches against.
		YCUrlResolver.get().addFeatureResolver(new AbstractYcUrlResolver() {
			@Override
			public String[] getFeatures() {
				return new String[] { "UNITY_FACEPAINT_FEATURE" };
			}

			@Override
			public Intent resolve(YCUrl ycUrl, Context context) {
				return new Intent(Intent.ACTION_VIEW, Uri.parse(ycUrl.toString()));
			}
		});
	}

	/** Out of Facebook and the account (the device store outlasts tests on the SDK's context). */
	private static void signOut() {
		Profile.setCurrentProfile(null);
		AccessToken.setCurrentAccessToken(null);
		FacebookSdk.getApplicationContext().getSharedPreferences("sso account", Context.MODE_PRIVATE).edit().clear().commit();
	}

	/**
	 * Every controller built is kept, so closeGates can take each one down, which also stops its
	 * profile tracker.
	 */
	private final List<ActivityController<FacepaintAgeGateActivity>> gates = new ArrayList<ActivityController<FacepaintAgeGateActivity>>();

	private FacepaintAgeGateActivity gate() {
		Intent intent = new Intent().putExtra(FacepaintAgeGateActivity.EXTRA_FEATURE_YC_URL, FEATURE)
				.putExtra(FacepaintAgeGateActivity.EXTRA_FEATURE_ID, "AR_FEATURE");
		gates.add(Robolectric.buildActivity(FacepaintAgeGateActivity.class, intent).setup());
		return gates.get(gates.size() - 1).get();
	}

	@After
	public void closeGates() {
		for (ActivityController<FacepaintAgeGateActivity> gate : gates) gate.pause().stop().destroy();
	}

	private static void submit(FacepaintAgeGateActivity gate, String email, int yearsAgo, int daysAgo) {
		shadowOf(Looper.getMainLooper()).idle(); // clicks are taken again from the next frame on
		((EditText) gate.findViewById(R.id.abi_agegate_email)).setText(email);
		// Birth dates are counted back from today. 21 years and 2 days ago is just past a 21st
		// birthday, while 20 years ago is a year short of it.
		Calendar born = Calendar.getInstance();
		born.add(Calendar.YEAR, -yearsAgo);
		born.add(Calendar.DAY_OF_MONTH, -daysAgo);
		((DatePicker) gate.findViewById(R.id.abi_agegate_dob)).updateDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
		gate.findViewById(R.id.abi_agegate_submit_btn).performClick();
		// Runs the work the click posted to the main looper before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean featureOpened(FacepaintAgeGateActivity gate) {
		// The intent is peeked rather than taken, so it stays queued for later checks.
		Intent started = shadowOf(gate).peekNextStartedActivity();
		return started != null && FEATURE.equals(started.getDataString()) && gate.isFinishing();
	}

	private static boolean warningShown(FacepaintAgeGateActivity gate) {
		return gate.findViewById(R.id.age_gate_warning_txt).getVisibility() == View.VISIBLE;
	}

	/** Makes one account manager call and waits for its listener: the data, or the failure's code. */
	private static Object await(Consumer<BelravelAccountManager.AccountRequestListener> call) throws InterruptedException {
		// A one-slot array lets the anonymous listener hand back its result: the data on success
		// or the Integer code on failure. waitFor polls until one of them is set.
		final Object[] result = new Object[1];
		call.accept(new BelravelAccountManager.AccountRequestListener() {
			@Override
			public void onSuccess(AccountRequestType accountRequestType, Object data) {
				result[0] = data;
			}

			@Override
			public void onFailure(AccountRequestType accountRequestType, int code, SSOErrorResponse ssoErrorResponse) {
				result[0] = code;
			}
		});
		waitFor(() -> result[0] != null);
		return result[0];
	}

	private static void signInAnonymously() throws InterruptedException {
		// Signs in with the ANONYMOUS type and fixed credentials.
		await(l -> BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, l, new AnonymousLoginCredentials("u1", "device")));
	}

	@Test
	public void anEmptyAndThenAMalformedEmailEachGiveTheirPopupAndSendNothing() {
		FacepaintAgeGateActivity gate = gate();
		// The birth date is that of an adult, so only the email check can stop this submission.
		submit(gate, "", 30, 0);
		assertEquals(gate.getString(R.string.abi_agegate_missing_email_msg), latestDialogMessage());
		submit(gate, "fan@", 30, 0);
		assertEquals(gate.getString(R.string.abi_agegate_invalid_email_msg), latestDialogMessage());
		// No post reached the server, so neither bad email led to a sign-in.
		assertTrue(server.posts.isEmpty());
		assertFalse(featureOpened(gate));
	}

	@Test
	public void anEmailAndABirthDateOver21SignInStoreTheProfileAndOpenTheFeature() throws Exception {
		FacepaintAgeGateActivity gate = gate();
		// The opt-in button is tapped first, which the profile later shows as abi_optout "false".
		gate.findViewById(R.id.age_gate_optin_btn).performClick();
		submit(gate, "fan@example.com", 21, 2);
		// Two posts are expected, and the first of them is the anonymous sign-in.
		waitFor(() -> featureOpened(gate) && server.posts.size() == 2);
		assertTrue(server.posts.get(0).body.contains("type=\"ANONYMOUS\""));
		assertTrue(BelravelAccountManager.isUserAuthenticated());

		final HashMap<String, String> announced = new HashMap<String, String>();
		// The subscription is registered before the segment read, so the event that read announces
		// is captured. It is unsubscribed right after the read returns.
		Subscription subscription = RxBus.getInstance().register(SegmentProfileLoadCompleteEvent.class, e -> announced.putAll(e.getProfileMap()));
		await(l -> BelravelAccountManager.getProfileSegment("USER", l, false));
		subscription.unsubscribe();
		Calendar born = Calendar.getInstance();
		born.add(Calendar.YEAR, -21);
		born.add(Calendar.DAY_OF_MONTH, -2);
		assertEquals("false", announced.get("abi_optout"));
		assertEquals("fan@example.com", announced.get("email"));
		// %tF formats the date as year-month-day, so only the date part of the stored birth date
		// is compared.
		assertTrue(announced.get("birth_date").startsWith(String.format("%tF", born)));
	}

	@Test
	public void aBirthDate20YearsAgoShowsTheWarning() throws Exception {
		FacepaintAgeGateActivity gate = gate();
		submit(gate, "fan@example.com", 20, 0);
		// A birth date 20 years back is under 21, so the gate warns and does not open the feature.
		waitFor(() -> warningShown(gate));
		assertFalse(featureOpened(gate));
	}

	@Test
	public void aSignedInUserSeesOnlyTheDatePicker() throws Exception {
		signInAnonymously();
		FacepaintAgeGateActivity gate = gate();
		// Once the user is signed in, only the birth date is asked for, and the instructions
		// switch to the date-only wording.
		for (int id : new int[] { R.id.abi_agegate_email, R.id.age_gate_facebook_login_btn, R.id.age_gate_or_txt, R.id.age_gate_optin_layout }) {
			assertEquals(View.GONE, gate.findViewById(id).getVisibility());
		}
		assertEquals(View.VISIBLE, gate.findViewById(R.id.abi_agegate_dob).getVisibility());
		assertEquals(gate.getString(R.string.abi_agegate_enter_instructions_dob), text(gate, R.id.abi_agegate_instructions_txt));
	}

	private static void facebookToken(String token) {
		// Builds a current token for user fb-user under this app's id. The null arguments leave
		// the permission sets and times unset.
		AccessToken.setCurrentAccessToken(new AccessToken(token, FacebookSdk.getApplicationId(), "fb-user", null, null, null,
				AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null));
	}

	/** As a Facebook log-in ends: a current access token and a new profile. */
	private static void facebookLogIn(String token) {
		facebookToken(token);
		// Setting a new current profile is what a ProfileTracker is notified of.
		Profile.setCurrentProfile(new Profile("fb-user", "Pat", null, "Fan", "Pat Fan", null));
	}

	/**
	 * A tap on the Facebook button opens the SDK's log-in screen; what it would give is an account
	 * for the token whose FACEBOOK segment has the age range.
	 */
	private FacepaintAgeGateActivity gateAfterFacebookLogIn(int ageRangeMin) throws Exception {
		// The account for this token is prepared first: a Facebook sign-in, then the age range
		// written to its FACEBOOK segment.
		facebookToken("fb-" + ageRangeMin);
		await(l -> BelravelAccountManager.authenticateUser(AuthenticationType.FACEBOOK, l, null));
		await(l -> BelravelAccountManager.updateProfileSegment("FACEBOOK",
				new ArrayList<KeyValuePair>(Arrays.asList(new KeyValuePair("age_range_min", String.valueOf(ageRangeMin)))), l));
		// Signs out locally, so the gate opens in the signed-out state.
		signOut();
		FacepaintAgeGateActivity gate = gate();
		shadowOf(Looper.getMainLooper()).idle();
		gate.findViewById(R.id.age_gate_facebook_login_btn).performClick();
		// The tap only starts the SDK's log-in screen. Its outcome is then produced by setting the
		// token and the profile directly.
		assertEquals("com.facebook.FacebookActivity", shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
		facebookLogIn("fb-" + ageRangeMin);
		return gate;
	}

	@Test
	public void aFacebookAgeRangeFrom21OpensTheFeature() throws Exception {
		FacepaintAgeGateActivity gate = gateAfterFacebookLogIn(21);
		waitFor(() -> featureOpened(gate));
		// After a passing Facebook log-in, the Facebook button is hidden.
		assertEquals(View.GONE, gate.findViewById(R.id.age_gate_facebook_login_btn).getVisibility());
	}

	@Test
	public void aFacebookAgeRangeFrom18ShowsTheWarning() throws Exception {
		// An age range from 18 is below 21, so the gate shows the warning.
		FacepaintAgeGateActivity gate = gateAfterFacebookLogIn(18);
		waitFor(() -> warningShown(gate));
		assertFalse(featureOpened(gate));
	}

	@Test
	public void aSignedInUserGetsFacebookLinkedAndTheFeatureOpens() throws Exception {
		signInAnonymously();
		FacepaintAgeGateActivity gate = gate();
		// Because the user is already signed in, the Facebook log-in is linked to the existing
		// account rather than used for a fresh sign-in.
		facebookLogIn("fb-linked");
		waitFor(() -> featureOpened(gate));
		assertTrue(server.posts.stream().anyMatch(p -> p.path.equals("/SSO/Link") && p.body.contains("fb-linked")));
	}

	@Test
	public void aFailedFacebookSegmentReadTakesTheSpinnerDownAndSaysWhy() throws Exception {
		// Replaces the server with one that reroutes posts for /SSO/Profile to an unknown path, so
		// segment reads fail with the server's unknown-request error.
		server.stop();
		server = new ContentServer(feeds.getRoot(), 0) {
			@Override
			protected Answer answerPost(String path, String body) {
				return super.answerPost(path.equals("/SSO/Profile") ? "/SSO/Unknown" : path, body);
			}
		};
		// The app's base URL is updated to the replacement server's address.
		BaseConfig.BASE_URL = server.baseUrl();
		FacepaintAgeGateActivity gate = gateAfterFacebookLogIn(21);
		waitFor(() -> "Unknown sign-in request.".equals(latestDialogMessage()));
		// The spinner is a private field, read by reflection to check that it was hidden after the
		// failure.
		assertEquals(View.GONE, ReflectionHelpers.<View>getField(gate, "activitySpinner").getVisibility());
		assertFalse(featureOpened(gate));
	}

	@Test
	public void aClosedGateStopsFollowingFacebookLogIns() {
		FacepaintAgeGateActivity gate = gate();
		// The tracker is a private field of the gate, read by reflection.
		ProfileTracker tracker = ReflectionHelpers.getField(gate, "profileTracker");
		assertTrue(tracker.isTracking());
		// The controller is removed from the list as it is destroyed here, so closeGates does not
		// destroy it a second time.
		gates.remove(0).pause().stop().destroy();
		assertFalse(tracker.isTracking());
	}
}
