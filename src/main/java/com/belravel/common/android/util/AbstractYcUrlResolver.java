package com.belravel.common.android.util;

import android.content.Context;
import android.content.Intent;

/**
 * Turns yc:// links for the features (or actions) it names into the intent that opens them.
 * Resolvers are registered on the app's URL resolver under each of their names.
 */
public abstract class AbstractYcUrlResolver {
	/** The feature or action names this resolver answers for. */
	public abstract String[] getFeatures();

	/** The intent that opens the link, or null when it can't be opened. */
	public abstract Intent resolve(YCUrl ycUrl, Context context);

	/** Reads the link before it is resolved; resolve itself reads all that these resolvers need. */
	protected void parseYCUrl(YCUrl ycUrl) {
	}
}
