package com.belravel.common.android.application;

import android.app.Application;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nfl.broncos.R;

/**
 * The base of the app's Application: loads the config at start and holds the URL resolver that
 * opens yc:// links. The switches an app does not answer keep these defaults.
 */
public abstract class BaseApplication extends Application implements AppCustomization {
	protected URLResolver urlResolver;

	@Override
	public void onCreate() {
		super.onCreate();
		loadConfig();
	}

	/** Loads the app's static and context config. */
	public abstract void loadConfig();

	@Override
	public boolean useEventHeadlineImageAsBackground() {
		return false;
	}

	@Override
	public boolean showPlayerCardStats() {
		return true;
	}

	@Override
	public String getRadioErrorTitle() {
		return getString(R.string.radio_error_title);
	}

	@Override
	public String getRadioErrorMessage() {
		return getString(R.string.radio_error_message);
	}

	@Override
	public String getGamedayRadioErrorMessage() {
		return getString(R.string.gameday_radio_error_message);
	}

	@Override
	public boolean useHiresPlayerImages() {
		return false;
	}
}
