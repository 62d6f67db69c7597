/*
 * Shows one news article whose id arrives in the EXTRA_ID intent extra. The loading superclass
 * drives it: loadRequired asks for a load only while data is null, loadWithNode parses the XML
 * into NewsData, and populateViews and populate fill the screen. Saved instance state carries data
 * and articleId, so a restored screen skips the reload. The article image is fetched through
 * ImageCache and applied in onImageRetreived. The share popup calls back into the Shareable
 * methods, which build Twitter, Facebook, email or SMS shares from data.social and log analytics
 * events.
 */
package com.belravel.nfl.mobile.media.news;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.R;
import com.belravel.common.android.activity.landscape.LandscapeEligibleLoadingActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.social.twitter.Shareable;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.fanzone.twitter.post.TwitterPostActivity;
import com.belravel.nfl.mobile.more.socialsettings.facebook.FacebookManager;
import com.belravel.nfl.mobile.util.config.Config;
import com.belravel.nfl.mobile.web.WebActivity;

import java.util.ArrayList;

public class NewsActivity extends LandscapeEligibleLoadingActivity implements ImageCache.ImageCacheListener, View.OnClickListener, Shareable {
	
	//pass with EXTRA_ID
	public static final String EXTRA_ID = "news article extra article id";
	
	//canned articles
	public static ArrayList<Integer> canned_articles;
	
	//saved instance
	public static final String SAVE_INSTANCE_NEWS_DATA = "News Activity news article data";
	public static final String SAVE_INSTANCE_ARTICLE_ID = "News Activity news article id";
	
	public static final String CONFIG_CHANGE_NEWS_IMAGE = "News Activity news image bitmap";
	
	/**
	 * articleId first comes from the intent, but a saved bundle overrides both it and data. Both
	 * are assigned before super.onCreate runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		//get article id
		articleId = getIntent().getStringExtra(EXTRA_ID);
		
		//if SIS data exists
		if ( savedInstanceState != null ) {
			data = (NewsData) savedInstanceState.getSerializable(SAVE_INSTANCE_NEWS_DATA);
			articleId = savedInstanceState.getString(SAVE_INSTANCE_ARTICLE_ID);
		}
		
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		DLog.v("Calling Saving intances state for NewsActivity");
		
		// Data is stored only once loaded. On restore, getSerializable returns null for the
		// missing key, so loadRequired still asks for a load.
		if ( data != null ) {
			outState.putSerializable(SAVE_INSTANCE_NEWS_DATA, data);
		}
		
		//save article id
		outState.putString(SAVE_INSTANCE_ARTICLE_ID, articleId);
		super.onSaveInstanceState(outState);
	}
	
	//text size
	public static final String PREFERENCE_ARTICLE_TEXT_SIZE = "Application settings preference article text size";
	public static final int DEFAULT_ARTICLE_TEXT_SIZE = 14;
	/**
	 * Starts at -1 (unset): populate then takes the saved preference, else the default. It applies
	 * the value in dip, with the headline two larger, so 14 gives 16.
	 */
	public static int ARTICLE_TEXT_SIZE = -1;
	
	private NewsData data;
	private String articleId;
	
	//views
	private View shareButton;
	private View webButton;
	
	protected void populateTitlebar() {
		super.populateTitlebar();
		// The share button uses this activity as its listener, so taps arrive in onClick.
		shareButton = titlebar.setRightIconButton( R.drawable.titlebar_icon_share2, this);
	}
	
	@Override
	protected boolean hideTitlebarInLandscape() {
		return true;
	}
	//loading
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_NEWS;
	}
	
	protected String getLoadingId() {
		return articleId;
	}
	
	/**
	 * Article ids are 1-based: "3" gives index 2. A non-numeric id falls back to index 0.
	 * canned_articles must already be filled, with at least as many entries as the id's value.
	 */
	protected int getCannedLoadingId() {
		int index = 0;
		try {
			index = Integer.parseInt(articleId) - 1;
		}
		catch ( NumberFormatException nfe ) {
			DLog.v("Caught NFE parsing article id");
			index = 0;	
		}
		int cannedId = canned_articles.get( index );
		return cannedId;
	}
	
	protected void loadWithNode(Node node) {
		data = new NewsData(node);
	}
	
	protected boolean loadRequired() {
		//conditions for not requiring load
		DLog.v( data == null ? "Data is null" : "Data NOT null: articleId: "+articleId);
		// Any parsed data, whether loaded or restored, means no load is needed, whatever the
		// current articleId.
		if ( data != null )
			return false;
		
		return true;
	}

	protected void populateViews() {
		setContentView(R.layout.news_activity);
		
		//get views
		webButton = findViewById(R.id.news_web_button);
		// The web button only acts in onClick once data exists and has a non-empty storyUrl.
		webButton.setOnClickListener(this);
	}

	protected void populate() {
		// The static size is read from preferences only on the first populate in the process.
		// Later calls reuse it.
		if (ARTICLE_TEXT_SIZE < 0) ARTICLE_TEXT_SIZE = PreferenceManager.getDefaultSharedPreferences(this).getInt(PREFERENCE_ARTICLE_TEXT_SIZE, DEFAULT_ARTICLE_TEXT_SIZE);
		// Each formatTextView call returns the view it filled, which lets the size be set on it
		// directly.
		format.formatTextView(this, R.id.news_author, data.author).setTextSize(TypedValue.COMPLEX_UNIT_DIP,ARTICLE_TEXT_SIZE);
		format.formatTextView(this, R.id.news_content, data.story ).setTextSize(TypedValue.COMPLEX_UNIT_DIP,ARTICLE_TEXT_SIZE);
		format.formatTextView(this, R.id.news_date, data.date ).setTextSize(TypedValue.COMPLEX_UNIT_DIP,ARTICLE_TEXT_SIZE);
		format.formatTextView(this, R.id.news_title, data.headline).setTextSize(TypedValue.COMPLEX_UNIT_DIP,ARTICLE_TEXT_SIZE+2);
		
		// newsImage stays null until the first fetch completes. Later populate calls on the same
		// instance reuse the stored bitmap and skip the request.
		format.formatImageView(this, R.id.news_image, newsImage, true);
		
		if ( titlebar != null )
			titlebar.setCenterTitle( data.date );
		
		//request image if not yet loaded
		if ( newsImage == null )
			ImageCache.retreiveImage(mainHandler, data.imageUrl, this, null);
	}
	
	//bitmap
	private Bitmap newsImage;
	//on image retreived
	public void onImageRetreived(String url, Bitmap image, Object tag) {
		// Stores the bitmap so later populate calls can reuse it, then shows it at once.
		newsImage = image;
		format.formatImageView(this, R.id.news_image, newsImage, true);
	}
	
	public void onClick(View v) {
		// Both buttons need loaded data. super.onClick still runs for every view, including the
		// two handled here.
		if ( v.equals(this.shareButton) && data != null ) {
			Popup.sharePopup(this, this);
		}
		else if ( v.equals(this.webButton) && data != null && !data.storyUrl.isEmpty() ) {
			Intent i = new Intent(this, WebActivity.class);
			// The web screen is titled with the article date, matching the title bar's center
			// title.
			i.putExtra(WebActivity.EXTRA_TITLE, data.date );
			i.putExtra(WebActivity.EXTRA_URL, data.storyUrl );
			i.putExtra(WebActivity.EXTRA_ANALYTICS_MAJOR, getResources().getString(R.string.analytics_res_major_web_news));
			i.putExtra(WebActivity.EXTRA_ANALYTICS_MINOR, data.id);
			startActivity(i);
		}
		
		super.onClick(v);
	}
	
	public void shareOnTwitter() {
		Intent twitter_intent = new Intent ( this, TwitterPostActivity.class );
	    // The tweet text starts from the social twitter string. EXTRA_APPEND_HASHTAG is set to
	    // false, and the analytics extras pass the same major and minor strings as the other
	    // shares.
	    twitter_intent.putExtra( TwitterPostActivity.EXTRA_PREFIX, data.social.twitter);
	    twitter_intent.putExtra( TwitterPostActivity.EXTRA_APPEND_HASHTAG, false );
	    
	    //analytics
		twitter_intent.putExtra( TwitterPostActivity.EXTRA_SHARE_MAJOR, getAnalyticsMajorString() );
	    twitter_intent.putExtra( TwitterPostActivity.EXTRA_SHARE_MINOR, getAnalyticsMinorString() );
	    
		super.startActivity(twitter_intent);
		
	}
	
	public void shareOnFacebook() {
		// Nothing happens unless FacebookManager reports authorization. In canned mode, a
		// thank-you popup stands in for the post and no event is logged.
		if(FacebookManager.checkAuthorization(this)) {
			if ( Config.CANNED )
				Popup.popup(this, "Posted to Facebook", "Thanks for sharing on Facebook!");
			else {
				//analytics
				String share_minor_facebook = getResources().getString(R.string.analytics_event_minor_facebook_submit);
				AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), share_minor_facebook );
				
				Resources res = getResources();
				String image_url = data.imageUrl;
				// A null or empty article image is replaced by the default image URL from
				// resources.
				if ( image_url == null || image_url.length() == 0 )
					image_url = res.getString(R.string.facebook_url_default_image);
	
				Bundle params = new Bundle();
				params.putString("link", data.social.url );
				params.putString("name", data.headline );
				params.putString("description", data.social.facebook );
				params.putString("picture", image_url );
				// Every listener callback is empty, so completion, cancel and errors all end
				// silently.
				FacebookManager.getFacebook().dialog(this, "feed", params, new Facebook.DialogListener() {
					@Override
					public void onFacebookError(FacebookError error) {}
					
					@Override
					public void onError(DialogError error) {	}
					
					@Override
					public void onComplete(Bundle params) {	}
					
					@Override
					public void onCancel() {}
				});
			}
		}
	}
	
	
	public void shareInEmail() {
		//analytics
		String share_minor_email = getResources().getString(R.string.analytics_event_minor_email_share);
		AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), share_minor_email );
		
		Intent email_intent = new Intent(Intent.ACTION_SEND);
		// The recipient is left blank so the user fills it in. The chooser lets them pick the mail
		// app, and the body is the social share text.
		email_intent.setType("plain/text");
		email_intent.putExtra(Intent.EXTRA_EMAIL, "");
		email_intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.news_email_share_subject));		
		email_intent.putExtra(Intent.EXTRA_TEXT, data.social.text);
		
		startActivity(Intent.createChooser(email_intent, "Send email via"));
	}
	
	public void shareInTextMessage() {
		//analytics
		String share_minor_sms = getResources().getString(R.string.analytics_event_minor_sms_share);
		AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), share_minor_sms );
		
		// The SMS is opened with ACTION_VIEW and the mms-sms type, with an empty address and the
		// social share text as its body.
		Intent sms_intent = new Intent(Intent.ACTION_VIEW);
		sms_intent.putExtra("address", "");
		sms_intent.putExtra("sms_body", data.social.text);
		sms_intent.setType("vnd.android-dir/mms-sms");
		
		startActivity(sms_intent);
	}
	
	//analytics
	protected int getAnalyticsMajorResource() {
		// The analytics major comes from a string resource. The minor is the article id, which
		// every share event also logs.
		return R.string.analytics_res_major_news;
	}
	
	protected String getAnalyticsMinorString() {
		return articleId;
	}
}
