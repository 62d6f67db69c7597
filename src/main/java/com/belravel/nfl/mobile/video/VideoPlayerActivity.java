/*
 * Plays a video in a VideoView. populateViews attaches playback controls and the completion
 * callback, then starts the stream named by the URL extra. The completion callback closes the
 * screen. Both analytics getters read optional extras: the major one falls back to the base class
 * value and the minor one to an empty string.
 */
package com.belravel.nfl.mobile.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.facebook.android.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * Plays the URL extra in a VideoView with playback controls, and closes when it ends. The major
 * and minor extras name the video in analytics.
 */
public class VideoPlayerActivity extends YinzMenuActivity implements MediaPlayer.OnCompletionListener {

	public static final String EXTRA_URL = "Video player activity extra url";
	public static final String EXTRA_ANALYTICS_MAJOR = "Video player activity extra analytics major res";
	public static final String EXTRA_ANALYTICS_MINOR = "Video player activity extra analytics minor res";

	protected VideoView videoView;

	@Override
	protected void populateViews() {
		setContentView(R.layout.video_player_activity);
		videoView = (VideoView) findViewById(R.id.video_player_video);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(this);
		// VideoView prepares the URI asynchronously, so start() only records that playback is
		// wanted; the video begins once preparation ends.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_URL)));
		videoView.start();
	}

	public void onCompletion(MediaPlayer mp) {
		finish();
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
