package com.belravel.nba.mobile.util.config;

import android.content.Context;
import android.content.res.Resources;

import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nfl.broncos.R;

/**
 * The app's config. The static config is the feature switches, reset to their defaults (the app
 * class turns some on after start); the context config comes from the app's resources: the league
 * the app is for, the base URL of the content server, the home screen style and the venue.
 */
public class Config extends BaseConfig {
	public static final String LEAGUE_NBA = "NBA";
	public static final String LEAGUE_NBA_D_LEAGUE = "NBADL";
	public static final String LEAGUE_WNBA = "WNBA";
	public static final String LEAGUE_NBL = "NBL";
	public static final String LEAGUE_NFL = "NFL";
	public static final String LEAGUE_NHL = "NHL";
	public static final String LEAGUE_AHL = "AHL";
	public static final String LEAGUE_NCAA = "NCAA";

	public static String LEAGUE = "";
	public static boolean CARDS_STYLE_APP = false;
	/** The venue: its centre and, in metres, its radius. */
	public static double VENUE_LATITUDE;
	public static double VENUE_LONGITUDE;
	public static int VENUE_RADIUS;

	public static boolean USE_REDESIGN_FEATURE_PAGES;
	public static boolean USE_HERO_PLAYER;
	public static boolean USE_CARDS_MEDIA_OPTIONS;

	public static void loadStaticConfig() {
		USE_REDESIGN_FEATURE_PAGES = false;
		USE_HERO_PLAYER = false;
		USE_CARDS_MEDIA_OPTIONS = false;
	}

	public static void loadContextConfig(Context context) {
		Resources res = context.getResources();
		LEAGUE = res.getString(R.string.config_league);
		BASE_URL = res.getString(R.string.config_base_url);
		CARDS_STYLE_APP = res.getBoolean(R.bool.config_cards_style_app);
		VENUE_LATITUDE = Double.parseDouble(res.getString(R.string.config_venue_latitude));
		VENUE_LONGITUDE = Double.parseDouble(res.getString(R.string.config_venue_longitude));
		VENUE_RADIUS = res.getInteger(R.integer.config_venue_radius);
		DLog.v("Config", "Loaded config for " + LEAGUE + " at " + BASE_URL);
	}

	public static boolean isNBAApp() {
		return LEAGUE_NBA.equals(LEAGUE);
	}

	/** The NBA's development league (the G League). */
	public static boolean isNBADLeagueApp() {
		return LEAGUE_NBA_D_LEAGUE.equals(LEAGUE);
	}

	/** An app of the NBA itself or its development league. */
	public static boolean isNBAFeature() {
		return isNBAApp() || isNBADLeagueApp();
	}

	public static boolean isWNBAApp() {
		return LEAGUE_WNBA.equals(LEAGUE);
	}

	public static boolean isNBLApp() {
		return LEAGUE_NBL.equals(LEAGUE);
	}

	public static boolean isNFLApp() {
		return LEAGUE_NFL.equals(LEAGUE);
	}

	public static boolean isNHLApp() {
		return LEAGUE_NHL.equals(LEAGUE);
	}

	public static boolean isAHLApp() {
		return LEAGUE_AHL.equals(LEAGUE);
	}

	public static boolean isNCAAApp() {
		return LEAGUE_NCAA.equals(LEAGUE);
	}

	/** The home screen is the card-based one. */
	public static boolean isCardsStyleApp() {
		return CARDS_STYLE_APP;
	}
}
