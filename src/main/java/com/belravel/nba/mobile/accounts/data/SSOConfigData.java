package com.belravel.nba.mobile.accounts.data;

/**
 * The sign-in (SSO) settings. So far only the feature types that sign-in can guard.
 */
public class SSOConfigData {
	public enum SSOFeatureType {
		AR_FEATURE;

		/** The type of that name (any case), or null for none or an unknown name. */
		public static SSOFeatureType fromString(String name) {
			if (name == null) return null;
			for (SSOFeatureType type : values()) {
				if (type.name().equalsIgnoreCase(name)) return type;
			}
			return null;
		}

		/** The name fromString reads back, or null for no type. */
		public static String toString(SSOFeatureType type) {
			return type == null ? null : type.name();
		}
	}
}
