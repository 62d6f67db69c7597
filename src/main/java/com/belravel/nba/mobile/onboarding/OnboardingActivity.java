/*
 * Lists one row, with title and text, for each page the onboarding manager returns, above a Done
 * button. Pressing Done tells that same manager to mark its pages shown and finishes the screen.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nfl.broncos.R;

/**
 * Onboarding: the pages the user has not seen yet, one below the other. Done marks them seen
 * and closes the screen.
 */
public class OnboardingActivity extends YinzMenuActivity implements View.OnClickListener {

	public static Intent createIntent(Context context) {
		return new Intent(context, OnboardingActivity.class);
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.onboarding_activity);
		titlebar.setCenterTitle(getString(R.string.onboarding_title));
		findViewById(R.id.onboarding_done).setOnClickListener(this);

		ModernOnboardingManager manager = ModernOnboardingManager.getInstance().getValue();
		// With no manager the list stays empty, but the Done listener set above still closes the
		// screen.
		if (manager == null) return;
		ViewGroup pages = (ViewGroup) findViewById(R.id.onboarding_pages);
		for (ModernOnboardingManager.Page page : manager.getPagesToShow()) {
			// The parent supplies the layout params, but the row is attached only by addView
			// below, in page order.
			View row = inflate.inflate(R.layout.onboarding_page, pages, false);
			format.formatTextView(row, R.id.onboarding_page_title, page.title);
			format.formatTextView(row, R.id.onboarding_page_text, page.text);
			pages.addView(row);
		}
	}

	@Override
	public void onClick(View v) {
		ModernOnboardingManager manager = ModernOnboardingManager.getInstance().getValue();
		// With no manager nothing is marked, yet finish still runs.
		if (manager != null) manager.markPagesShown();
		finish();
	}
}
