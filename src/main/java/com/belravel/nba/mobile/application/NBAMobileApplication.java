/*
 * Starts the app process: static config is loaded when the class loads, then onCreate sets up
 * third-party integrations, the optional RoverIntegration, consent management, ads, Firebase, the
 * URL resolver with league-specific activities, and geofencing, in that order. Consent state
 * decides Firebase Analytics and Crashlytics collection at start-up, and an RxBus subscription
 * re-applies the Analytics setting on every later consent update. Most of the remaining public
 * methods are per-league switches read from Config flags, or empty hooks for tracking, onboarding
 * and styling. isUnitTesting keeps work out of Robolectric runs.
 */
package com.belravel.nba.mobile.application;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.belravel.android.integrations.rover.RoverIntegration;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.consents.events.YCConsentUpdate;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.onboarding.OnboardingActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.BuildConfig;
import com.belravel.nfl.broncos.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

import verticalVideo.VerticalVideoActivity_Impl;
import verticalVideo.VerticalVideoActivity_Impl_nfl;
import verticalVideo.VerticalVideoResolver;

/**
 * Application class to
 * - Load the static and context configs
 * - Initialize third-party integrations, consent management and URL resolvers
 */

@SuppressWarnings("unchecked")
public class NBAMobileApplication extends BaseApplication implements ThirdPartyAnalyticsInterface {


	/**
	 * Static, and replaced by an empty map on each onCreate, so entries recorded before the last
	 * onCreate are dropped.
	 */
	public static HashMap<String, String> inlineVideosViewed;


    private static final String TAG = "NBAMobileApplication";

	static  {
		// Runs once when the class is loaded, before any instance exists; loadConfig loads the
		// static config again along with the context config.
		Config.loadStaticConfig();
		DLog.v("Calling laodStaticConfig() staticaly in NBAApplication");
	}

	@Override
	public void onCreate() {
		Configuration config = new Configuration();
        config.setLocale(Locale.ENGLISH);
		// Called before super.onCreate, so the third-party manager is set up before the base
		// class's own start-up runs.
		YinzThirdPartyIntegrationManager.init();
		super.onCreate();
		inlineVideosViewed = new HashMap<>();

		// Rover initialization
		if (BuildConfig.ROVER_ENABLED) {
			// Receives the SDK token, one URL scheme, three associated domains, the push icon and
			// the message center intent, which is null unless a subclass overrides
			// getMessageCenterIntent; the last argument is the function RoverIntegration calls to
			// obtain a push token.
			RoverIntegration.INSTANCE.initRoverIntegration(
					getString(R.string.ROVER_SDK_TOKEN),
					this,
					Arrays.asList(getString(R.string.ROVER_URL_SCHEME)),
					Arrays.asList(getString(R.string.ROVER_ASSOCIATED_DOMAIN), getString(R.string.JUDO_ASSOCIATED_DOMAIN), getString(R.string.JUDO_ASSOCIATED_DOMAIN_ALT)),
					R.drawable.app_push,
					getMessageCenterIntent(),
					new Function1<Function1<? super String, Unit>, Unit>() {
						@Override
						public Unit invoke(Function1<? super String, Unit> tokenCallback) {
							// Hand the latest Firebase token to Rover once it is available
							FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
								@Override
								public void onSuccess(String token) {
									// The token arrives asynchronously, so tokenCallback runs
									// after invoke has returned; only a success listener is
									// attached, so a failed token request never calls it.
									tokenCallback.invoke(token);
								}
							});
							return null;
						}
					}
			);
			// Set previous push tags if the user has opted in.
			if (BetterC2DMManager.HAS_OPTED_IN) RoverIntegration.INSTANCE.setPushTags(BetterC2DMManager.getAllTags());
			// Permission is checked once at start-up; a grant made later is not seen by this
			// check.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				RoverIntegration.INSTANCE.setLocationPermissionGranted();
			}
			// TextUtils.isEmpty also covers null, so only a stored, non-empty registration key is
			// handed over.
			if (!TextUtils.isEmpty(BetterC2DMManager.REGISTRATION_KEY)) {
				RoverIntegration.INSTANCE.setPushToken(BetterC2DMManager.REGISTRATION_KEY);
			}
		}

		// initialize consent management after Rover configuration
		YCConsentManager.init(this);
		// Each consent update re-applies only the Firebase Analytics setting, using the event's
		// context; Crashlytics collection is set only in onCreate.
		RxBus.getInstance().register(YCConsentUpdate.class, new Action1<YCConsentUpdate>() {
			@Override
			public void call(YCConsentUpdate consentItem) {
				updateThirdPartyAnalytics(consentItem.context);
			}
		});

		YinzActivity.STATUS_BAR_COLOR = R.color.team_primary;

		// Google Admob initialization
		MobileAds.initialize(this);

		// Firebase initialization
		try {
			FirebaseApp.initializeApp(this);

			// Crashlytics is on only when the league allows it and Analytics consent is given; in
			// every other case it is explicitly turned off, e.g. a WNBA build without consent gets
			// false.
			if (shouldEnableCrashlyitcs() && YCConsentManager.getInstance(this).getFirebaseAnalyticsConsentStatus()) {
				Log.d(TAG, "onCreate() called crashlytics logging enabled");
				FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
			} else {
				Log.d(TAG, "onCreate() called crashlytics logging disabled");
				FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
			}

			FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(YCConsentManager.getInstance(this).getFirebaseAnalyticsConsentStatus());

		} catch (Exception e) {
			// A Firebase failure is logged and swallowed, so the rest of start-up, including the
			// URL resolver setup, still runs.
			DLog.v("Caught Firebase exception " + e);
		}

        // The home and box score activity classes are fixed here once, from the launcher intent
        // and Config flags.
        YCUrlResolver.init(getHomeActivityClass(), getBoxScoreActivityClass());

		urlResolver = YCUrlResolver.get();

		// Vertical video resolver with the league-specific activity
		if (Config.isNFLApp()) {
			// NFL apps get the NFL-specific vertical video activity; every other league uses the
			// default one.
			YCUrlResolver.get().addFeatureResolver(new VerticalVideoResolver(VerticalVideoActivity_Impl_nfl.class));
		} else {
			YCUrlResolver.get().addFeatureResolver(new VerticalVideoResolver(VerticalVideoActivity_Impl.class));
		}

		// isUnitTesting compares the build fingerprint with "robolectric", so on a device or
		// emulator unitTestGatedInit always runs.
		if (!isUnitTesting()) {
			//ensure that we don't reach this init() during unit testing, as it'll cause failures
			unitTestGatedInit();
		}

		GeofenceManager.init(this, true);

		// Register the account in the device store
		BelravelAccountManager.registerInDeviceStore();
	}

	protected boolean shouldEnableCrashlyitcs() {
		// True for the NBA, NBA D-League and WNBA apps; any other league keeps Crashlytics off
		// whatever the consent state.
		return Config.isNBAApp() || Config.isNBADLeagueApp() || Config.isWNBAApp();
	}

	@Override
	public void loadConfig() {
		DLog.v("Calling laodConfig()in NBAApplication");
		// The static config is loaded again here, after its first load in the static block, ahead
		// of the context config.
		Config.loadStaticConfig();
		Config.loadContextConfig(this);
	}

	//hook for subclasses; skipped during unit test runs
	protected void unitTestGatedInit() {
	}

	protected Class getHomeActivityClass() {
        // Under Robolectric no launch intent is looked up; the class is chosen from the
        // cards-style flag alone.
        if(isUnitTesting()) {
            return Config.isCardsStyleApp() ? NBAHomeActivity.class : HomeActivity.class;
        } else {
            // Use the launcher activity of this package, falling back to the default home activity
            Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            try {
                return Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                Log.d("HomeClass", "getHomeActivityClass: Not found  ClassCastException");
                return Config.isCardsStyleApp() ? NBAHomeActivity.class : HomeActivity.class;
            } catch (NullPointerException e) {
                Log.d("HomeClass", "getHomeActivityClass: Not found NPE");
                return Config.isCardsStyleApp() ? NBAHomeActivity.class : HomeActivity.class;
            } catch (Exception e) {
                Log.e("HomeClass", "getHomeActivityClass: Not found OTHER EXCEPTION", e);
                return Config.isCardsStyleApp() ? NBAHomeActivity.class : HomeActivity.class;
            }
        }
	}

	protected Class getBoxScoreActivityClass() {
		// GameStatsTabActivity for NBA-feature, WNBA and NHL apps, BoxScoreActivity for every
		// other app.
		return Config.isNBAFeature() || Config.isWNBAApp() || Config.isNHLApp() ? GameStatsTabActivity.class : BoxScoreActivity.class;
	}

	//if method returns true, will include schedule download option on the calendar activity
	public boolean includeScheduleDownloadOnCalendarActivity() {
		return !(Config.isNBADLeagueApp() || Config.isWNBAApp() || Config.isNBLApp());
	}

	public boolean includeScheduelDownloadOnScheduleActivity() {
		// False for WNBA and NCAA apps, true for every other league.
		return !Config.isWNBAApp() && !Config.isNCAAApp();
	}

	public boolean noTabsOnPlayerStatsPage() {
		return Config.isNHLApp() || Config.isAHLApp();
	}

	public boolean useStandingsDivider() { return !Config.isNFLApp() && !Config.isWNBAApp(); }


	//Robolectric reports this build fingerprint
	public boolean isUnitTesting() {
   		return ("robolectric".equals(Build.FINGERPRINT));
	}



	public boolean showAllGamesInHomeFragment() {
		return false;
	}

	public Intent getOnboardingIntent(Context context) {
		return OnboardingActivity.createIntent(context);
	}

	public boolean onboardingNeedsShown() {
		// True only when this application implements ProvideOnboardingConfig, its instance is
		// non-null and it has onboarding pages to show; provideInstance is called once for the
		// null check and again for the page query.
		if (this instanceof ProvideOnboardingConfig) {
			if (((ProvideOnboardingConfig)this).provideInstance() != null) {
				return ((ProvideOnboardingConfig)this).provideInstance().hasOnBoardingPagesToShow();
			}
		}
		return false;
	}

	/**
	 * Empty by default, so the lambda never runs unless a subclass overrides this method.
	 */
	public void doOnOnboardingNeedsShown(LifecycleOwner owner, kotlin.jvm.functions.Function0 lambda) {

	}

	public String getSSOPasswordNextButtonText() { return "NEXT"; }

	@Nullable
	protected Intent getMessageCenterIntent() {
		// Passed to RoverIntegration at start-up; a subclass can supply a message center intent
		// here.
		return null;
	}

	/**
	 * Same Analytics call as in onCreate, reached on every YCConsentUpdate; any exception is
	 * logged, not rethrown.
	 */
	public void updateThirdPartyAnalytics(Context context) {

		try {
			FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(YCConsentManager.getInstance(context).getFirebaseAnalyticsConsentStatus());
		} catch (Exception e) {
			DLog.v("Caught Firebase exception " + e);
		}

	}

	public void setLocation(Location location) {}

	public boolean hideHeadlineArea(int index) {
    	// Only the area at index 0 is hidden; every other index, negatives included, returns
    	// false.
    	return index == 0;
	}

	@Override
	public void overrideTextColor(TextView v) {
	}

	/**
	 * The tracking methods here are empty, so events are dropped unless a subclass overrides them.
	 */
	public void trackEvent(String eventName) { }

	public void trackEventWithExtras(String eventName, ArrayList<String> extrasList) { }

	public void startTrackingMediaItem(String mediaName, double mediaLength, String mediaId, String category) { }

	public void trackMediaEvent(String mediaEventName, String mediaPlayheadName, double mediaPlayheadPosition) { }

	public boolean hideTurnerVideos() {
		return false;
	}

}
