package com.belravel.common.android.onboarding.interfaces;

/**
 * An application that has onboarding pages; null while they are not loaded.
 */
public interface ProvideOnboardingConfig {
	OnboardingConfig provideInstance();
}
