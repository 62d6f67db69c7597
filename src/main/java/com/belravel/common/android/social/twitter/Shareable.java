package com.belravel.common.android.social.twitter;

/**
 * Something that can be shared; Popup.sharePopup offers these four ways.
 */
public interface Shareable {
	void shareOnTwitter();

	void shareOnFacebook();

	void shareInEmail();

	void shareInTextMessage();
}
