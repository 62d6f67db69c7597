/*
 * Plays the URL extra through a bare MediaPlayer drawn on a SurfaceView. populateViews only
 * registers for surface callbacks. surfaceCreated builds the player and prepares it
 * asynchronously, onPrepared starts it, and the inherited completion handler closes the screen.
 * The player is released when the surface goes away or when the screen is destroyed, whichever
 * comes first.
 */
package com.belravel.nfl.mobile.video;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.facebook.android.R;
import com.belravel.common.android.util.DLog;

/**
 * The test player: plays the URL extra with a MediaPlayer drawing on a SurfaceView instead of a
 * VideoView; it closes when the video ends. Same extras as VideoPlayerActivity.
 */
public class VideoTestPlayerActivity extends VideoPlayerActivity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener {

	private MediaPlayer player;

	@Override
	protected void populateViews() {
		setContentView(R.layout.video_test_player_activity);
		SurfaceView surface = (SurfaceView) findViewById(R.id.video_test_player_surface);
		surface.getHolder().addCallback(this);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			player = new MediaPlayer();
			player.setDisplay(holder);
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
			player.setDataSource(getIntent().getStringExtra(EXTRA_URL));
			// A failure during setup is only logged, and the screen stays open with nothing
			// playing.
			player.prepareAsync();
		}
		catch (Exception e) {
			DLog.e("Video can't be played", e);
		}
	}

	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int pixelFormat, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		release();
	}

	@Override
	protected void onDestroy() {
		release();
		super.onDestroy();
	}

	/**
	 * The field is nulled after release, so whichever of the two callers runs second does nothing.
	 */
	private void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
