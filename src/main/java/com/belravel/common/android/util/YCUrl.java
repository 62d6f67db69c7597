package com.belravel.common.android.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * An in-app link of the form yc://TYPE/NAME?key=value&..., where TYPE is "feature" or "action"
 * and NAME names the screen or action a resolver answers for.
 */
public class YCUrl {
	public static final String TYPE_ACTION = "action";

	private final String url;
	private final String type;
	private final String name;
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();

	public YCUrl(String url) {
		this.url = url;
		Uri uri = Uri.parse(url);
		type = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
		String path = uri.getPath() == null ? "" : uri.getPath();
		name = path.startsWith("/") ? path.substring(1) : path;
		if (uri.isHierarchical()) {
			for (String key : uri.getQueryParameterNames()) {
				parameters.put(key, uri.getQueryParameter(key));
			}
		}
	}

	public boolean isAction() {
		return TYPE_ACTION.equals(type);
	}

	/** The feature or action name, e.g. UNITY for yc://feature/UNITY. */
	public String getName() {
		return name;
	}

	/** The decoded value of the query parameter, or null when the URL has none of that name. */
	public String getQueryParameter(String key) {
		return parameters.get(key);
	}

	public Set<String> getQueryParameterNames() {
		return parameters.keySet();
	}

	@Override
	public String toString() {
		return url;
	}
}
