package com.belravel.nfl.mobile.web;

import android.text.TextUtils;

/**
 * A web screen for an RTMP stream, which a WebView can't open as a page: it shows a page that
 * plays the stream URL in a video element.
 */
public class RtmpWebActivity extends WebActivity {

	@Override
	protected void load(String url) {
		String page = "<html><body style=\"margin:0;background:#000\"><video src=\"" + TextUtils.htmlEncode(url)
				+ "\" controls autoplay width=\"100%\" height=\"100%\"></video></body></html>";
		webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
	}
}
