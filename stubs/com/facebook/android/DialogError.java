/*
 * Stand-in for the old Facebook Android API's DialogError (com.facebook.android), which no
 * served package has: a Facebook dialog that failed to load. Not the real API.
 */
package com.facebook.android;

public class DialogError extends Throwable {
	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
