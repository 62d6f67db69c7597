package com.belravel.common.android.analytics;

import java.util.ArrayList;

/**
 * Events and media tracking that an app passes on to its third-party analytics.
 */
public interface ThirdPartyAnalyticsInterface {
	void trackEvent(String eventName);

	void trackEventWithExtras(String eventName, ArrayList<String> extrasList);

	void startTrackingMediaItem(String mediaName, double mediaLength, String mediaId, String category);

	void trackMediaEvent(String mediaEventName, String mediaPlayheadName, double mediaPlayheadPosition);
}
