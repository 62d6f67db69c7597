package com.belravel.nba.mobile.accounts.api.base;

import com.belravel.common.android.xml.Node;

/**
 * Why a sign-in request failed, as the user is told: the server's &lt;Error&gt; title and message.
 */
public class SSOErrorResponse {
	public final String errorTitle;
	public final String errorMessage;

	/** The title and message of an &lt;Error&gt; answer; the defaults stand in for what it lacks. */
	public SSOErrorResponse(Node error, String defaultTitle, String defaultMessage) {
		String title = error.getTextForChild("Title");
		String message = error.getTextForChild("Message");
		this.errorTitle = title.length() > 0 ? title : defaultTitle;
		this.errorMessage = message.length() > 0 ? message : defaultMessage;
	}
}
