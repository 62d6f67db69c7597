/*
 * Loads sound board data through the list-loading base class and flattens it into section header
 * rows and clip rows, marking clips as rated when their id was saved earlier. One MediaPlayer is
 * reused for every clip. The play button prepares it asynchronously, onPrepared starts it, and
 * onCompletion or the stop button clears the row's playing flag. Ratings are posted from a
 * background thread, and results come back on the UI thread. A successful rating appends the clip
 * id to a comma-joined string kept both in ratedIds and in shared preferences, so rated rows stay
 * RATED on later loads.
 */
package com.belravel.nfl.mobile.fanzone.soundboard;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;

import com.facebook.android.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.ListLoadingActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.ConnectionFactory.RequestMethod;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.Tokenizer;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.fanzone.soundboard.data.Clip;
import com.belravel.nfl.mobile.fanzone.soundboard.data.SoundBoardData;
import com.belravel.nfl.mobile.fanzone.soundboard.data.SoundSection;
import com.belravel.nfl.mobile.fanzone.soundboard.list.ClipAdapter;
import com.belravel.nfl.mobile.fanzone.soundboard.list.ClipAdapter.SoundBoardAdapterListener;
import com.belravel.nfl.mobile.fanzone.soundboard.list.ClipRow;
import com.belravel.nfl.mobile.fanzone.soundboard.list.ClipRow.RatingMode;
import com.belravel.nfl.mobile.util.config.Config;

import java.io.IOException;
import java.util.ArrayList;

/**
 * List of sounds for user to play.
 */
public class SoundBoardActivity extends ListLoadingActivity<ClipRow> implements OnClickListener,SoundBoardAdapterListener,OnErrorListener,OnPreparedListener,OnCompletionListener {

	/**
	 * The preference file and key hold the comma-joined ids of clips this user has already rated.
	 */
	private static final String PREFS_FILE_NAME = "Soundboard activity preferences";
	private static final String PREF_CLIP_IDS = "Soundboard activity preference rated clip ids";

	/**
	 * This path is appended to Config.BASE_URL when a rating is posted.
	 */
	private static final String URL_SUBMIT = "/Sound/Rate";
	
	private SoundBoardData data;
	private MediaPlayer player;
	/**
	 * The row whose clip was last handed to the player; stopButtonPressed compares against it and
	 * onCompletion clears its playing flag.
	 */
	private ClipRow playing_row;
	/**
	 * Comma-joined clip ids, kept equal to the stored preference by addRatedClipId.
	 */
	private String ratedIds;
	private ArrayList<String> ratedIdList;
	/**
	 * Set on the UI thread before the worker starts and cleared on the worker thread, so a second
	 * submit press is ignored while one request is in flight.
	 */
	private boolean submitting;

	// ------------------------------------------------------------------------
	// extend ListLoadingActivity.
	// ------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Callbacks for error, prepare and completion are all routed back to this activity.
		player = new MediaPlayer();
		player.setOnErrorListener(this);
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);

		// Read before the base onCreate so ratedIds is already non-null when populate or
		// addRatedClipId later use it.
		loadRatedIds();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {

		// stop can throw IllegalStateException when no clip was ever prepared; swallowing it keeps
		// release reachable.
		try {
			player.stop();
		} catch(IllegalStateException e) {}
		player.release();
		
		super.onDestroy();
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_SOUNDBOARD;
	}

	@Override
	protected int getCannedLoadingId() {
		return R.raw.sound_board;
	}

	@Override
	protected void loadWithNode(Node node) {
		data = new SoundBoardData(node);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.list_loading_activity;
	}

	@Override
	protected void populate() {

		// Each section adds a header row followed by one row per clip, so two sections of 3 and 2
		// clips give 7 rows.
		ratedIdList = Tokenizer.tokenizeString(ratedIds);
		ArrayList<ClipRow> rows = new ArrayList<ClipRow>();

		for(SoundSection section: data) {

			rows.add(new ClipRow(section));

			for(Clip c: section) {
				ClipRow row = new ClipRow(c);
				if(ratedIdList.contains(c.id)) {
					row.mode = RatingMode.RATED;
				} else {
					row.mode = RatingMode.UNRATED;
				}
				rows.add(row);
			}
		}

		listAdapter.setItems(rows);
		list.invalidateViews();
	}

	@Override
	protected ArrayListAdapter<ClipRow> getAdapter() {
		return new ClipAdapter(this, new ArrayList<ClipRow>(), this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {}

	@Override
	protected void populateTitlebar() {
		titlebar.setCenterTitle("Soundboard");
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_soundboard;
	}

	// ------------------------------------------------------------------------
	// respond to views changing.
	// ------------------------------------------------------------------------

	@Override
	public void listStateChanged() {
		// The adapter may call this from another thread, so invalidation is posted to the UI
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				list.invalidateViews();
			}
		});
	}
	
	// ------------------------------------------------------------------------
	// play sound clips.
	// ------------------------------------------------------------------------
	
	@Override
	public void playButtonPressed(final ClipRow row) {

		DLog.v("Row player (" + row.clip.title + ") (" + row.clip.url + ")");

		// A clip starts only when nothing is playing and it has a non-empty URL; presses during
		// playback are ignored.
		if(!player.isPlaying() && row.clip.url != null && !row.clip.url.equals("")) {
	
			try {

				// In canned mode the URL is resolved as a Uri against this context; otherwise it
				// is passed to the player as a plain string.
				if(Config.CANNED) {
					// reset returns the player to its idle state, so setDataSource is legal after
					// an earlier clip.
					player.reset();
					player.setDataSource(this, Uri.parse(row.clip.url));
				} else {
					player.reset();
					player.setDataSource(row.clip.url);
				}

				// These steps follow setDataSource, so a row is flagged as playing only if its
				// source was accepted.
				playing_row = row;
				row.is_playing = true;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						list.invalidateViews();
					}
				});
				// Returns at once; playback begins in onPrepared.
				player.prepareAsync();

			} catch(IllegalArgumentException e) {
				DLog.e("Error setting data source", e);
			} catch(IllegalStateException e) {
				DLog.e("Error setting data source", e);
			} catch(IOException e) {
				DLog.e("Error setting data source", e);
			}
		}
	}
	
	@Override
	public void stopButtonPressed(ClipRow row) {

		// Only the row currently handed to the player can be stopped; stop presses on other rows
		// are ignored.
		if(row.equals(playing_row)) {
			// After stop, isPlaying is false, so the next play press is accepted.
			player.stop();
			row.is_playing = false;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					list.invalidateViews();
				}
			});
		}
	}
	
	// ------------------------------------------------------------------------
	// submit ratings.
	// ------------------------------------------------------------------------
	
	@Override
	public void submitButtonPressed(final ClipRow row) {

		if(!submitting) {

			submitting = true;
			spinner.setVisibility(View.VISIBLE);
			
			// The network request runs off the UI thread.
			new Thread() {
				@Override
				public void run() {
					submitRowSync(row);
				}
			}.start();
		}
	}
	
	private void submitRowSync(final ClipRow row) {

		// The request body is a Rating node with PickId and Rating children, serialized and sent
		// as a POST.
		Node node = new Node("Rating");
		node.addChild(new Node("PickId", row.clip.id));
		node.addChild(new Node("Rating", row.userRating.toNetworkString()));

		// Canned mode skips the network and always reports success.
		if(BaseConfig.CANNED) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					submitSuccess(row);
				}
			});
			submitting = false;
		} else {

			String url = Config.BASE_URL + URL_SUBMIT;
			Connection connection = ConnectionFactory.getConnection(url, RequestMethod.POST, node.toNetworkString().getBytes(), null, null, false);

			// Only HTTP 200 counts as success; any other code is logged to analytics and a server
			// error popup is shown.
			if(connection.code == 200) {
				AnalyticsManager.endRequest(analyticsKeyRequest);

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						submitSuccess(row);
					}
				});

			} else {
				AnalyticsManager.errorRequest(analyticsKeyRequest, connection.code);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						submitFailure();
					}
				});
			}

			// Cleared right after the result runnable is posted, possibly before it runs on the UI
			// thread.
			submitting = false;
		}
	}
	
	private void submitSuccess(ClipRow row) {

		// The id is persisted so that the next populate marks this clip RATED.
		addRatedClipId(row.clip.id);
		row.mode = RatingMode.RATED;
		list.invalidateViews();
		spinner.setVisibility(View.GONE);
		Popup.popup(this, "Rating submitted", "Rating successfully submitted. Thank you for your rating!");
	}
	
	private void submitFailure() {
		spinner.setVisibility(View.GONE);
		Popup.serverError(this);
	}
	
	/**
	 * Load the rated clip ids from preferences.
	 */
	private void loadRatedIds() {
		SharedPreferences pref = super.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		ratedIds = pref.getString(PREF_CLIP_IDS, "");
	}
	
	private void addRatedClipId(String clipId) {

		// append clips to the string.
		SharedPreferences pref = super.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();

		// A comma goes only between ids: starting from "", adding "12" gives "12", then adding "7"
		// gives "12,7".
		if(ratedIds.length() > 0) {
			ratedIds += ',';
		}

		ratedIds += clipId;
		edit.putString(PREF_CLIP_IDS, ratedIds);
		// commit writes the preference synchronously before returning.
		edit.commit();
	}
	
	// ------------------------------------------------------------------------
	// media player callbacks.
	// ------------------------------------------------------------------------

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false means MediaPlayer calls onCompletion after an error, which clears the
		// row's playing flag.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Runs once prepareAsync has finished.
		player.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		playing_row.is_playing = false;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				list.invalidateViews();
			}
		});
	}
}
