/*
 * Serves article 7 to a NewsActivity opened with that id and checks the fields it shows and that
 * its state saves. It then runs each share route and checks the intent that route starts and the
 * analytics line logged under AnalyticsManager.TAG. Share options are picked by index from the
 * dialog the title bar's right button opens: 0 Twitter, 1 Facebook, 2 Email, 3 SMS.
 */
package com.belravel.nfl.mobile.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.nfl.broncos.R;
import com.belravel.nfl.mobile.fanzone.twitter.post.TwitterPostActivity;
import com.belravel.nfl.mobile.media.news.NewsActivity;
import com.belravel.nfl.mobile.web.WebActivity;
import com.belravel.testing.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class NewsScreenTest extends ScreenTest {

	private NewsActivity activity;

	/**
	 * Each call opens a fresh share dialog and clicks item option in the latest one. It returns
	 * the started intent, or null when none was started.
	 */
	private Intent share(int option) {
		activity.findViewById(R.id.titlebar_right).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * True only when some log line under the analytics tag equals text exactly.
	 */
	private boolean logged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsManager.TAG))
			if (item.msg.equals(text)) return true;
		return false;
	}

	@Test
	public void articleShowsAndSharesByWebEmailTextAndTwitter() throws Exception {
		// The Social Text goes to email and SMS, the Social Twitter text goes to the composer, and
		// the top-level Url goes to the web button.
		serve("News/7.xml", "<Article><Id>7</Id><Date>Sep 14</Date><Author>A. Writer</Author><Headline>Win at home</Headline>"
				+ "<Story>The story.</Story><Url>http://x/story/7</Url><Social><Url>http://x/s/7</Url><Twitter>Win!</Twitter>"
				+ "<Facebook>Win</Facebook><Text>Read: win at home</Text></Social></Article>");
		// The controller is kept so that instance state can be saved after the load.
		ActivityController<NewsActivity> screen = Robolectric.buildActivity(NewsActivity.class, new Intent().putExtra(NewsActivity.EXTRA_ID, "7")).setup();
		activity = screen.get();
		// The content fills in from a background load, so this waits until the story text is
		// non-empty.
		waitFor(() -> text(activity, R.id.news_content).length() > 0);
		assertEquals("Win at home", text(activity, R.id.news_title));
		assertEquals("A. Writer", text(activity, R.id.news_author));
		// The article date is shown as the title bar text.
		assertEquals("Sep 14", text(activity, R.id.titlebar_title));
		Bundle saved = new Bundle();
		screen.saveInstanceState(saved);
		assertTrue(saved.containsKey("android:viewHierarchyState")); // the views' own state is kept too

		activity.findViewById(R.id.news_web_button).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://x/story/7", web.getStringExtra("Web activity extra url"));
		assertEquals("WEB_NEWS", web.getStringExtra("Web activity extra analytics major res"));

		// Email goes through a chooser, and the send intent it wraps sits in EXTRA_INTENT.
		Intent email = share(2);
		assertEquals(Intent.ACTION_CHOOSER, email.getAction());
		Intent send = email.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Read: win at home", send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(logged("event NEWS/7 Email Share"));

		Intent sms = share(3);
		assertEquals("Read: win at home", sms.getStringExtra("sms_body"));
		assertTrue(logged("event NEWS/7 SMS Share"));

		// The composer is started with the intent the share produced, so its prefilled text
		// arrives through that intent.
		Intent twitter = share(0);
		assertEquals(TwitterPostActivity.class.getName(), twitter.getComponent().getClassName());
		TwitterPostActivity composer = Robolectric.buildActivity(TwitterPostActivity.class, twitter).setup().get();
		assertEquals("Win!", ((EditText) composer.findViewById(R.id.twitter_post_text)).getText().toString());
		composer.findViewById(R.id.twitter_post_button).performClick();
		Intent tweet = shadowOf(composer).getNextStartedActivity();
		// Posting opens a VIEW intent that carries the tweet in the text query parameter.
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		assertEquals("Win!", tweet.getData().getQueryParameter("text"));
		assertTrue(logged("event NEWS/7 Twitter Submit"));

		// Facebook: the first share signs in and posts nothing; the next one posts.
		assertNull(share(1));
		assertFalse(logged("event NEWS/7 Facebook Submit"));
		share(1);
		assertTrue(logged("event NEWS/7 Facebook Submit"));
	}
}
