/*
 * Shows a page in a WebView. The title extra is stored before the base onCreate runs.
 * populateViews builds the view and hands the URL extra to load, which a subclass may override, as
 * the RTMP screen does to wrap the URL in a page. Analytics names come from optional extras, with
 * the same fallbacks as the video screen.
 */
package com.belravel.nfl.mobile.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.android.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * Shows a web page: the URL extra in a WebView, under the title extra, named in analytics by the
 * major and minor extras.
 */
public class WebActivity extends YinzMenuActivity {

	public static final String EXTRA_TITLE = "Web activity extra title";
	public static final String EXTRA_URL = "Web activity extra url";
	public static final String EXTRA_ANALYTICS_MAJOR = "Web activity extra analytics major res";
	public static final String EXTRA_ANALYTICS_MINOR = "Web activity extra analytics minor res";

	protected WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title is set before super.onCreate, so it is already in place for anything the base
		// class does while creating the screen.
		mTitle = getIntent().getStringExtra(EXTRA_TITLE);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.web_activity);
		webView = (WebView) findViewById(R.id.web_activity_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a client set, links tapped in the page open inside this WebView instead of being
		// handed to another app.
		webView.setWebViewClient(new WebViewClient());
		load(getIntent().getStringExtra(EXTRA_URL));
	}

	protected void load(String url) {
		webView.loadUrl(url);
	}

	@Override
	protected String getAnalyticsMajorString() {
		String major = getIntent().getStringExtra(EXTRA_ANALYTICS_MAJOR);
		return major != null ? major : super.getAnalyticsMajorString();
	}

	@Override
	protected String getAnalyticsMinorString() {
		String minor = getIntent().getStringExtra(EXTRA_ANALYTICS_MINOR);
		return minor != null ? minor : "";
	}
}
