package com.belravel.nfl.mobile.util.config;

import android.content.Context;

import com.belravel.common.android.util.config.BaseConfig;

/**
 * The fan screens' settings.
 */
public class Config extends BaseConfig {

	/** Marks and gates the media items that are exclusive to one carrier. */
	public static boolean VZW_EXCLUSIVE_ENABLED = false;

	public static String urlWithPath(Context context, int pathResource) {
		return BASE_URL + context.getString(pathResource);
	}
}
