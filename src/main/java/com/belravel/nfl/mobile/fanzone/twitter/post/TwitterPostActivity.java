package com.belravel.nfl.mobile.fanzone.twitter.post;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.facebook.android.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * Composes a tweet: the prefix extra (with the team hashtag unless the append-hashtag extra is
 * false) in an editable box; Post opens Twitter's compose page with the text and records the
 * share under the major and minor extras.
 */
public class TwitterPostActivity extends YinzMenuActivity implements View.OnClickListener {

	public static final String EXTRA_PREFIX = "Twitter post activity prefix";
	public static final String EXTRA_APPEND_HASHTAG = "Twitter post activity extra append hashtag";
	public static final String EXTRA_SHARE_MAJOR = "Twitter post activity extra share major";
	public static final String EXTRA_SHARE_MINOR = "Twitter post activity extra share minor";

	private EditText text;

	@Override
	protected void populateViews() {
		setContentView(R.layout.twitter_post_activity);
		titlebar.setCenterTitle(getString(R.string.twitter_post_title));
		String tweet = getIntent().getStringExtra(EXTRA_PREFIX);
		if (tweet == null) tweet = "";
		if (getIntent().getBooleanExtra(EXTRA_APPEND_HASHTAG, true)) tweet = tweet + " " + getString(R.string.twitter_hashtag);
		text = (EditText) findViewById(R.id.twitter_post_text);
		text.setText(tweet);
		findViewById(R.id.twitter_post_button).setOnClickListener(this);
	}

	public void onClick(View v) {
		AnalyticsManager.registerEvent(getIntent().getStringExtra(EXTRA_SHARE_MAJOR), getIntent().getStringExtra(EXTRA_SHARE_MINOR), getString(R.string.analytics_event_minor_twitter_submit));
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.twitter_compose_url) + Uri.encode(text.getText().toString()))));
		finish();
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_twitter_post;
	}
}
