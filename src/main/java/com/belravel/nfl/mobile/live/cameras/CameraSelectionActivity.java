/*
 * Lets the user pick one of the camera angles for the live game or for one replay, shown as a grid
 * of thumbnail tiles, and opens the chosen angle's stream in a video player. The launch intent
 * decides the mode in onCreate, and that mode then drives the loading id, the canned resource, the
 * title bar and the analytics values. Parsed data lands in dataCameras through loadWithNode.
 * populateViews must run before populate, because populate fills the frame found there. populate
 * builds the tiles and two maps that onClick and onImageRetreived later use to turn a view back
 * into an angle and an angle back into its thumbnail view.
 */
package com.belravel.nfl.mobile.live.cameras;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.android.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.live.LiveVideoActivity;
import com.belravel.nfl.mobile.live.cameras.data.CameraAngle;
import com.belravel.nfl.mobile.live.cameras.data.CameraData;
import com.belravel.nfl.mobile.live.highlights.HighlightActivity;
import com.belravel.nfl.mobile.media.MediaActivity;
import com.belravel.nfl.mobile.video.VideoPlayerActivity;
import com.belravel.nfl.mobile.video.VideoTestPlayerActivity;
import com.belravel.nfl.mobile.web.RtmpWebActivity;
import com.belravel.nfl.mobile.web.WebActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CameraSelectionActivity extends LiveVideoActivity implements View.OnClickListener, ImageCache.ImageCacheListener {
	private ViewGroup buttonFrame;
	
	/**
	 * Intent extra keys: the presence of EXTRA_REPLAY_ID alone switches the screen to replay mode,
	 * and EXTRA_REPLAY_TITLE is read only in that case.
	 */
	public static final String EXTRA_REPLAY_ID = "Camera seelction extra replay id";
	public static final String EXTRA_REPLAY_TITLE = "Camera seelction extra replay title";
	
	private String replayId, replayTitle;
	
	/**
	 * Both maps are rebuilt by populate. buttonMap resolves a clicked tile back to its camera
	 * angle, and thumbMap finds the ImageView to refresh when an angle's thumbnail arrives.
	 */
	private Map<View, CameraAngle> buttonMap;
	private Map<CameraAngle, ImageView> thumbMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Mode and the replay fields are assigned before super.onCreate, so the overrides below
		// already see them if the superclass calls them during creation. Live mode uses empty
		// strings rather than null for the replay fields.
		Intent intent = super.getIntent();
		if (intent.hasExtra(EXTRA_REPLAY_ID)) {
			this.mode = Mode.Replay;
			this.replayId = intent.getStringExtra(EXTRA_REPLAY_ID);
			this.replayTitle = intent.getStringExtra(EXTRA_REPLAY_TITLE);
		} else {
			this.mode = Mode.Live;
			this.replayId = "";
			this.replayTitle = "";
		}
		
		buttonMap = new HashMap<View, CameraAngle>();
		
		super.onCreate(savedInstanceState);
	}

	private Mode mode;

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_CAMERAS;
	}

	@Override
	protected String getLoadingId() {
		String loadingId = "";
		// Live loads with an empty id, while replay loads with the replay id from the intent.
		switch (mode) {
		case Live:
			loadingId = "";
			break;
		case Replay:
			loadingId = this.replayId;
			break;
		}
		return loadingId;
	}
	
	@Override
	protected int getCannedLoadingId() {
		int cannedId = 0;
		switch (mode) {
		case Live:
			cannedId = R.raw.live_cameras_sd;
			break;
		case Replay:
			// The replay id is read as a 1-based position in the highlight canned resource list,
			// so id "3" picks element 2; it must parse as an integer.
			cannedId = HighlightActivity.canned_resources.get(Integer.parseInt(replayId) - 1);
			break;
		}
		return cannedId;
	}

	@Override
	protected void loadWithNode(Node node) {
		dataCameras = new CameraData(node);
	}

	@Override
	protected void populateTitlebar() {
		switch (mode) {
		case Live:
			super.populateTitlebar();
			break;
		case Replay:
			// Replay shows the title passed in the intent instead of the default title bar.
			titlebar.setCenterTitle(this.replayTitle);
		}
	}

	@Override
	protected LiveVideoActivityType getType() {
		return LiveVideoActivityType.CAMERAS;
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.camera_selection_activity);
		buttonFrame = (ViewGroup) findViewById(R.id.camera_selection_activity_frame);
		
		overlayView.setOnClickListener(this);
	}

	@Override
	protected void populate() {
		// Each call clears the frame and builds fresh maps, so tiles from an earlier populate can
		// no longer be resolved through buttonMap.
		buttonFrame.removeAllViews();

		buttonMap = new HashMap<View, CameraAngle>();
		thumbMap = new HashMap<CameraAngle, ImageView>();
		
		// Angles are laid out two per row, with index i on the left and i+1 on the right. With 5
		// angles, rows start at 0, 2 and 4, and the third row's right button is made INVISIBLE,
		// keeping its space, because index 5 does not exist.
		for (int i=0; i<dataCameras.size(); i+=2) {
			View row = inflate.inflate(R.layout.camera_selection_row, null);
			buttonFrame.addView(row);
			CameraAngle angle = dataCameras.get(i);
			format.formatTextView(row, R.id.camera_selection_row_label_left, angle.title);
			format.formatImageView(row, R.id.camera_selection_row_thumb_left, angle.thumb);
			thumbMap.put(angle, (ImageView) row.findViewById(R.id.camera_selection_row_thumb_left));
			
			View button = row.findViewById(R.id.camera_selection_row_button_left);
			button.setOnClickListener(this);
			
			buttonMap.put(button, angle);
			
			if (i+1 < dataCameras.size()) {
				CameraAngle rightAngle = dataCameras.get(i+1);
				format.formatTextView(row, R.id.camera_selection_row_label_right, rightAngle.title);
				format.formatImageView(row, R.id.camera_selection_row_thumb_right, rightAngle.thumb);
				thumbMap.put(rightAngle, (ImageView) row.findViewById(R.id.camera_selection_row_thumb_right));
				
				button = row.findViewById(R.id.camera_selection_row_button_right);
				button.setOnClickListener(this);

				buttonMap.put(button, rightAngle);
			}
			else {
				format.setViewVisibility(row, R.id.camera_selection_row_button_right, View.INVISIBLE);
			}
		}
		
		// Outside canned mode each angle's thumbnail is requested from ImageCache with the angle
		// itself as the tag, and the result arrives in onImageRetreived. In canned mode thumbUrl
		// is opened as a content URI and decoded right here; a failed read is logged and the angle
		// keeps its previous thumb.
		for (CameraAngle angle : dataCameras) {			
			if (!BaseConfig.CANNED) {
				ImageCache.retreiveImage(mainHandler, angle.thumbUrl, this, angle);
			} else {
				try (InputStream in = getContentResolver().openInputStream(Uri.parse(angle.thumbUrl))) {
					angle.thumb = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					DLog.e("Unable to load canned photo from (" + angle.thumbUrl + ")", e);
				}
				
				if (thumbMap == null) break; //Why is this null sometimes???
				ImageView thumb = thumbMap.get(angle);
				format.formatImageView(thumb, angle.thumb);
			}
		}

		handleOverlay();
	}

	/**
	 * Outside the venue a visible overlay covers the tiles and shows the data's unavailable_text,
	 * or a fixed message if no data has loaded. Its clicks come to onClick, which passes them to
	 * the superclass because the overlay is not in buttonMap.
	 */
	private void handleOverlay() {
		if (BaseConfig.inVenue()) {
			overlayView.setVisibility(View.GONE);
		} else {
			overlayView.setVisibility(View.VISIBLE);
			if (dataCameras != null) {
				overlayLabel.setText(dataCameras.unavailable_text);
			} else {
				overlayLabel.setText("This feature is only available inside the venue.");
			}
			
			overlayView.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Only tile buttons are keys in buttonMap, so overlay and other clicks go straight to
		// super.onClick, which also runs after a tile has launched its player.
		if (buttonMap.containsKey(v)) {
			CameraAngle angle = buttonMap.get(v);
			
			Intent intent;
			if (MediaActivity.MP_VIDEO){
				intent = new Intent(this, VideoTestPlayerActivity.class);
				intent.putExtra(VideoPlayerActivity.EXTRA_URL, angle.url);
				switch (mode) {
					case Live:
						intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MAJOR, getResources().getString(R.string.analytics_res_major_video_live_play));
						intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MINOR, angle.id);
						break;
					case Replay:
						intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MAJOR, getResources().getString(R.string.analytics_res_major_video_replay_play));
						intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MINOR, angle.id);
						break;
					default :
						intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MAJOR, getResources().getString(R.string.analytics_res_major_video_replay_play));
						intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MINOR, angle.id);
						break;
				}
			} else if (angle.url.startsWith("rtmp://")){
				intent = new Intent(this, RtmpWebActivity.class);
				intent.putExtra(WebActivity.EXTRA_URL, angle.url);
				intent.putExtra(WebActivity.EXTRA_ANALYTICS_MAJOR, getResources().getString(R.string.analytics_res_major_video_live_play));
				intent.putExtra(WebActivity.EXTRA_ANALYTICS_MINOR, angle.id);
			} else {
				intent = new Intent(this, VideoPlayerActivity.class);
				intent.putExtra(VideoPlayerActivity.EXTRA_URL, angle.url);
				switch (mode) {
				case Live:
					intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MAJOR, getResources().getString(R.string.analytics_res_major_video_live_play));
					intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MINOR, angle.id);
					break;
				case Replay:
					intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MAJOR, getResources().getString(R.string.analytics_res_major_video_replay_play));
					intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MINOR, angle.id);
					break;
				default :
					intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MAJOR, getResources().getString(R.string.analytics_res_major_video_replay_play));
					intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MINOR, angle.id);
					break;
				}
			}
			
			DLog.v("Url for replay: " + angle.url);
			super.startActivity(intent);
		}
		
		super.onClick(v);
	}

	@Override
	public void onImageRetreived(String url, Bitmap image, Object object) {
		// The tag is the CameraAngle handed to ImageCache in populate, so the bitmap is stored on
		// the angle before the view lookup, even when that lookup is skipped.
		CameraAngle angle = (CameraAngle) object;
		angle.thumb = image;
		
		if (thumbMap == null) return; //Why is this null sometimes???
		ImageView thumb = thumbMap.get(angle);
		format.formatImageView(thumb, angle.thumb);
	}

	private enum Mode {
		Live,
		Replay
	}

	@Override
	protected int getAnalyticsMajorResource() {
		// Replay, or any other mode, reports the replay analytics resource; the minor string is
		// the replay id only in replay mode.
		int resource = -1;
		switch (mode) {
		case Live:
			resource = R.string.analytics_res_major_cameras_live;
			break;
		case Replay:
			resource = R.string.analytics_res_major_cameras_replay;
			break;
		default:
			resource = R.string.analytics_res_major_cameras_replay;
			break;
		}
		return resource;
	}

	@Override
	protected String getAnalyticsMinorString() {
		String minor = "";
		switch (mode) {
		case Live:
			minor = "";
			break;
		case Replay:
			minor = replayId;
			break;
		default:
			minor = "";
			break;
		}
		return minor;
	}
}
