package com.belravel.common.android.util;

/**
 * A named value, such as a request header or a profile field.
 */
public class KeyValuePair {
	public final String key;
	public final String value;

	public KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
