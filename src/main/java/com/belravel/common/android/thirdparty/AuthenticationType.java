package com.belravel.common.android.thirdparty;

/**
 * How a user signs in to the account service.
 */
public enum AuthenticationType {
	ANONYMOUS,
	FACEBOOK
}
