/*
 * Shows or hides the title bar by orientation: once after creation, against the current
 * configuration, and again on each configuration change the screen receives. The bar is hidden
 * only in landscape, and only when a subclass answers true here.
 */
package com.belravel.common.android.activity.landscape;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.belravel.common.android.loading.LoadingActivity;

/**
 * A loading screen that may turn to landscape, hiding its title bar there when asked.
 */
public abstract class LandscapeEligibleLoadingActivity extends LoadingActivity {

	protected boolean hideTitlebarInLandscape() {
		return false;
	}

	/**
	 * Runs after onCreate, so populateViews has already built the title bar by this point.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		showTitlebarFor(getResources().getConfiguration());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		showTitlebarFor(newConfig);
	}

	private void showTitlebarFor(Configuration config) {
		// A screen that never called setContentView has no title bar to show or hide.
		if (titlebar == null) return;
		boolean hide = hideTitlebarInLandscape() && config.orientation == Configuration.ORIENTATION_LANDSCAPE;
		titlebar.view.setVisibility(hide ? View.GONE : View.VISIBLE);
	}
}
