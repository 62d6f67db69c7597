/*
 * Stand-in for the old Facebook Android API's FacebookError (com.facebook.android), which no
 * served package has: an error Facebook reported. Not the real API.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
