package com.belravel.common.integration.util;

import android.app.Activity;

import com.belravel.common.android.util.YCUrl;

/**
 * Opens yc:// links from a screen.
 */
public interface URLResolver {
	enum LaunchType {
		/** The opened screen takes the calling one's place: the caller finishes. */
		REPLACE_TOP
	}

	/** Opens the link; false when no resolver could open it. */
	boolean resolveUrl(YCUrl ycUrl, Activity activity, LaunchType launchType);
}
