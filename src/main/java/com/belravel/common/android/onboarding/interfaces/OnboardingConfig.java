package com.belravel.common.android.onboarding.interfaces;

/**
 * The onboarding pages an app has for the user.
 */
public interface OnboardingConfig {
	boolean hasOnBoardingPagesToShow();
}
