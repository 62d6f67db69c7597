/*
 * Loads one blog entry by the id extra from the loading path that its type extra selects. It
 * parses the entry as a news story and fills in headline, author, date and text, with the date
 * also shown as the title.
 */
package com.belravel.nfl.mobile.media.blogs;

import android.os.Bundle;

import com.facebook.android.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.media.news.NewsData;

/**
 * A blog entry of the type extra, loaded by the id extra: headline, author, date and text, read
 * as a news story.
 */
public class BlogActivity extends LoadingActivity {

	public static final String EXTRA_TYPE = "blog article extra type";
	public static final String EXTRA_ID = "blog article extra article id";

	/** What the id names; each type has its own loading path. */
	public enum BlogType {
		/**
		 * STORY is the only type, so the type extra must be exactly "STORY".
		 */
		STORY(R.string.LOADING_PATH_BLOG_STORY);

		final int loadingPath;

		BlogType(int loadingPath) {
			this.loadingPath = loadingPath;
		}
	}

	private BlogType type;
	private String articleId;
	private NewsData data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// valueOf needs the exact constant name. Any other string throws IllegalArgumentException
		// and a missing extra throws NullPointerException, both before super.onCreate runs.
		type = BlogType.valueOf(getIntent().getStringExtra(EXTRA_TYPE));
		articleId = getIntent().getStringExtra(EXTRA_ID);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.blog_activity);
	}

	@Override
	protected int getLoadingPath() {
		return type.loadingPath;
	}

	@Override
	protected String getLoadingId() {
		return articleId;
	}

	@Override
	protected void loadWithNode(Node node) {
		// Parsed with the news story reader, so the entry's feed must use the same fields as a
		// news story.
		data = new NewsData(node);
	}

	@Override
	protected void populate() {
		titlebar.setCenterTitle(data.date);
		format.formatTextView(this, R.id.blog_title, data.headline);
		format.formatTextView(this, R.id.blog_author, data.author);
		format.formatTextView(this, R.id.blog_date, data.date);
		format.formatTextView(this, R.id.blog_content, data.story);
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_blog;
	}

	@Override
	protected String getAnalyticsMinorString() {
		return articleId;
	}
}
