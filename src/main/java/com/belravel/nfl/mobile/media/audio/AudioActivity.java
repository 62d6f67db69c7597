/*
 * Plays one audio item taken from the intent and offers the Shareable actions for it. A non-null
 * player field means playback is preparing or running. play creates and prepares a fresh player,
 * and stop releases it and sets the field back to null. The button toggles between the two by that
 * test. Each share message is built from the social share data extra and recorded in analytics
 * under the audio screen and the item's id.
 */
package com.belravel.nfl.mobile.media.audio;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.social.twitter.Shareable;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nfl.mobile.fanzone.twitter.post.TwitterPostActivity;
import com.belravel.nfl.mobile.media.data.SerializableMediaItem;
import com.belravel.nfl.mobile.more.socialsettings.facebook.FacebookManager;
import com.belravel.nfl.mobile.statistics.player.data.SocialShareData;

/**
 * Plays an audio item: its title, date and description, a play / stop button running a
 * MediaPlayer on the item's URL, and a share button for the item's social share data.
 */
public class AudioActivity extends YinzMenuActivity implements View.OnClickListener, Shareable, MediaPlayer.OnCompletionListener {

	public static final String EXTRA_ITEM = "Audio activity extra item";
	public static final String EXTRA_SOCIAL = "Audio activity extra social share data";

	private SerializableMediaItem item;
	private SocialShareData social;
	private MediaPlayer player;
	private Button playButton;
	private View shareButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both extras are read before super.onCreate, so item is set before populateViews uses it
		// if the base class calls it during creation.
		item = (SerializableMediaItem) getIntent().getSerializableExtra(EXTRA_ITEM);
		social = (SocialShareData) getIntent().getSerializableExtra(EXTRA_SOCIAL);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.audio_activity);
		titlebar.setCenterTitle(item.title);
		shareButton = titlebar.setRightIconButton(R.drawable.titlebar_icon_share2, this);
		format.formatTextView(this, R.id.audio_title, item.title);
		format.formatTextView(this, R.id.audio_date, item.date);
		format.formatTextView(this, R.id.audio_description, item.description);
		playButton = (Button) findViewById(R.id.audio_play_button);
		playButton.setOnClickListener(this);
		// Playback starts as soon as the screen is built, without a tap.
		play();
	}

	public void onClick(View v) {
		if (v == shareButton) Popup.sharePopup(this, this);
		else if (v == playButton) {
			// With no player, a tap starts a new one; otherwise it stops and releases the current
			// one, so the button never pauses and resumes.
			if (player == null) play();
			else stop();
		}
	}

	private void play() {
		try {
			player = new MediaPlayer();
			player.setOnCompletionListener(this);
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			player.setDataSource(item.url);
			// Preparation runs in the background and the prepared listener starts playback, but
			// the label switches to stop right away. A tap before preparation ends still reaches
			// stop and releases the player.
			player.prepareAsync();
			playButton.setText(R.string.audio_stop);
		}
		catch (Exception e) {
			DLog.e("Audio can't be played: " + item.url, e);
			// Releases whatever player was made and puts the label back to play, so a later tap
			// tries again from scratch.
			stop();
		}
	}

	private void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		playButton.setText(R.string.audio_play);
	}

	public void onCompletion(MediaPlayer mp) {
		stop();
	}

	@Override
	protected void onDestroy() {
		// Released here too, so a player still preparing or playing does not outlive the screen.
		if (player != null) player.release();
		player = null;
		super.onDestroy();
	}

	public void shareOnTwitter() {
		Intent intent = new Intent(this, TwitterPostActivity.class);
		// The tweet starts with the item's Twitter text. No append-hashtag extra is set, so
		// TwitterPostActivity adds the hashtag.
		intent.putExtra(TwitterPostActivity.EXTRA_PREFIX, social.twitter);
		intent.putExtra(TwitterPostActivity.EXTRA_SHARE_MAJOR, getAnalyticsMajorString());
		intent.putExtra(TwitterPostActivity.EXTRA_SHARE_MINOR, getAnalyticsMinorString());
		startActivity(intent);
	}

	public void shareOnFacebook() {
		// Nothing is posted and no event is recorded on this tap unless a session already exists.
		if (FacebookManager.checkAuthorization(this)) {
			AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), getString(R.string.analytics_event_minor_facebook_submit));
			Bundle params = new Bundle();
			params.putString("link", social.url);
			params.putString("name", item.title);
			params.putString("description", social.facebook);
			FacebookManager.getFacebook().dialog(this, "feed", params, new Facebook.DialogListener() {
				public void onFacebookError(FacebookError error) {}

				public void onError(DialogError error) {}

				public void onComplete(Bundle values) {}

				public void onCancel() {}
			});
		}
	}

	public void shareInEmail() {
		AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), getString(R.string.analytics_event_minor_email_share));
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("plain/text");
		intent.putExtra(Intent.EXTRA_SUBJECT, item.title);
		intent.putExtra(Intent.EXTRA_TEXT, social.text);
		startActivity(Intent.createChooser(intent, "Send email via"));
	}

	public void shareInTextMessage() {
		AnalyticsManager.registerEvent(getAnalyticsMajorString(), getAnalyticsMinorString(), getString(R.string.analytics_event_minor_sms_share));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.putExtra("sms_body", social.text);
		intent.setType("vnd.android-dir/mms-sms");
		startActivity(intent);
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_audio;
	}

	@Override
	protected String getAnalyticsMinorString() {
		return item.id;
	}
}
