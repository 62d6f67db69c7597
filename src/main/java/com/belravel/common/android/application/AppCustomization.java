/*
 * Declares per-app switches and hooks that shared code queries: boolean feature flags, replacement
 * text for radio and sign-in screens, a TextView color override, and an onboarding pair in which
 * getOnboardingIntent builds the launch intent from a Context.
 */
package com.belravel.common.android.application;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AppCustomization {
    boolean useEventHeadlineImageAsBackground();

    boolean showAllGamesInHomeFragment();

    boolean showPlayerCardStats();

    boolean useStandingsDivider();

    boolean hideTurnerVideos();

    boolean includeScheduelDownloadOnScheduleActivity();

    boolean includeScheduleDownloadOnCalendarActivity();

    void overrideTextColor(TextView textView);

    boolean noTabsOnPlayerStatsPage();

    String getRadioErrorTitle();

    String getRadioErrorMessage();

    String getGamedayRadioErrorMessage();

    String getSSOPasswordNextButtonText();

    boolean hideHeadlineArea(int index);

    boolean useHiresPlayerImages();

    Intent getOnboardingIntent(Context context);

    boolean onboardingNeedsShown();

    /**
     * Function0<Unit> is Kotlin's no-argument, no-result function type, so Kotlin callers can pass
     * a plain lambda here.
     */
    void doOnOnboardingNeedsShown(LifecycleOwner owner, Function0<Unit> action);

}
