package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The sign-in (SSO) settings the app ships with (raw resource sso_config): the feature types that
 * sign-in can guard, each with the promo its landing page shows, and the sign-in accounts with the
 * permissions they ask for.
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

	/** What a feature's sign-in landing page shows: an image, a description and button titles. */
	public static class PromoConfig {
		public final String imageUrl;
		public final String description;
		public final List<String> buttons = new ArrayList<String>();

		public PromoConfig(Node promo) {
			imageUrl = promo.getTextForChild("ImageUrl");
			description = promo.getTextForChild("Description");
			for (Node button : promo.getChildrenWithName("Button")) buttons.add(button.getText());
		}
	}

	/** A way to sign in and the permissions it asks for. */
	public static class AuthAccount {
		public final List<String> permissions = new ArrayList<String>();

		public AuthAccount(Node account) {
			for (Node permission : account.getChildrenWithName("Permission")) permissions.add(permission.getText());
		}
	}

	public final HashMap<SSOFeatureType, PromoConfig> promoConfigs = new HashMap<SSOFeatureType, PromoConfig>();
	public final HashMap<AuthenticationType, AuthAccount> authAccounts = new HashMap<AuthenticationType, AuthAccount>();

	/**
	 * Reads &lt;SSOConfig&gt; with &lt;Feature type="…"&gt;&lt;Promo&gt;…&lt;/Promo&gt;&lt;/Feature&gt; and
	 * &lt;AuthAccount type="…"&gt;&lt;Permission&gt;…&lt;/Permission&gt;&lt;/AuthAccount&gt;; unknown types are skipped.
	 */
	public SSOConfigData(Node config) {
		for (Node feature : config.getChildrenWithName("Feature")) {
			SSOFeatureType type = SSOFeatureType.fromString(feature.getAttributeWithName("type"));
			if (type != null) promoConfigs.put(type, new PromoConfig(feature.getChildWithName("Promo")));
		}
		for (Node account : config.getChildrenWithName("AuthAccount")) {
			for (AuthenticationType type : AuthenticationType.values()) {
				if (type.name().equals(account.getAttributeWithName("type"))) authAccounts.put(type, new AuthAccount(account));
			}
		}
	}
}
