package com.belravel.nba.mobile.util.urlresolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one URL resolver: feature and action resolvers are registered under the names they
 * give, and a yc:// link is opened by the resolver registered for its name.
 */
public class YCUrlResolver implements URLResolver {
	private static YCUrlResolver instance;

	private final Map<String, AbstractYcUrlResolver> featureResolvers = new HashMap<String, AbstractYcUrlResolver>();
	private final Map<String, AbstractYcUrlResolver> actionResolvers = new HashMap<String, AbstractYcUrlResolver>();

	/** Starts a new resolver with no resolvers registered; no route of this app opens the screens given. */
	public static void init(Class homeClass, Class boxScoreClass) {
		instance = new YCUrlResolver();
	}

	public static YCUrlResolver get() {
		return instance;
	}

	/** Registers the resolver under each of its names that has none yet. */
	public void addFeatureResolver(AbstractYcUrlResolver resolver) {
		for (String feature : resolver.getFeatures()) {
			if (!featureResolvers.containsKey(feature)) featureResolvers.put(feature, resolver);
		}
	}

	/** Registers the resolver under each of its names, replacing the one registered before. */
	public void addOrOverrideFeatureResolver(AbstractYcUrlResolver resolver) {
		for (String feature : resolver.getFeatures()) {
			featureResolvers.put(feature, resolver);
		}
	}

	public void addActionResolver(AbstractYcUrlResolver resolver) {
		for (String action : resolver.getFeatures()) {
			actionResolvers.put(action, resolver);
		}
	}

	/** The intent for the link, or null when no resolver is registered for it or it can't be opened. */
	public Intent resolveIntent(YCUrl ycUrl, Context context) {
		if (ycUrl == null) return null;
		AbstractYcUrlResolver resolver = ycUrl.isAction() ? actionResolvers.get(ycUrl.getName()) : featureResolvers.get(ycUrl.getName());
		if (resolver == null) {
			DLog.v("YCUrl", "No resolver for " + ycUrl);
			return null;
		}
		return resolver.resolve(ycUrl, context);
	}

	@Override
	public boolean resolveUrl(YCUrl ycUrl, Activity activity, LaunchType launchType) {
		Intent intent = resolveIntent(ycUrl, activity);
		if (intent == null) return false;
		activity.startActivity(intent);
		if (launchType == LaunchType.REPLACE_TOP) activity.finish();
		return true;
	}
}
