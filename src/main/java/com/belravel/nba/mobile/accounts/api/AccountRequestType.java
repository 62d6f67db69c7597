package com.belravel.nba.mobile.accounts.api;

/**
 * The requests the account manager makes of the sign-in service, as named to its listeners.
 */
public enum AccountRequestType {
	AUTHENTICATE,
	LINK_ACCOUNT,
	GET_PROFILE_SEGMENT,
	UPDATE_PROFILE_SEGMENT,
	GET_BASIC_PROFILE
}
