package com.belravel.common.android.loading;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nfl.broncos.R;

/**
 * A screen that shows one XML document. onCreate sets the views (populateViews) and the title bar
 * (populateTitlebar), then loads the document on a background thread from the base URL + the
 * loading path + the loading id (or the canned raw resource), hands its root to loadWithNode and
 * calls populate on the UI thread. A screen whose data is already there (loadRequired false)
 * populates at once.
 */
public abstract class LoadingActivity extends YinzMenuActivity implements View.OnClickListener {

	/** How often a visible screen that autoupdates loads again, in milliseconds. */
	public static long AUTOUPDATE_INTERVAL = 30000;

	protected View refreshButton;
	protected View overlayView;
	protected TextView overlayLabel;
	protected String analyticsKeyRequest;

	private boolean visible;
	private final Runnable autoupdate = new Runnable() {
		@Override
		public void run() {
			if (visible) load();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		populateTitlebar();
		if (loadRequired()) {
			load();
		} else {
			populate();
		}
	}

	@Override
	public void setContentView(View content) {
		super.setContentView(content);
		overlayView = findViewById(R.id.overlay_view);
		overlayLabel = (TextView) findViewById(R.id.overlay_label);
	}

	@Override
	protected void onResume() {
		super.onResume();
		visible = true;
		if (shouldAutoupdate()) mainHandler.postDelayed(autoupdate, AUTOUPDATE_INTERVAL);
	}

	@Override
	protected void onPause() {
		super.onPause();
		visible = false;
		mainHandler.removeCallbacks(autoupdate);
	}

	protected void populateTitlebar() {
		if (usesRefreshButton() && titlebar != null) {
			refreshButton = titlebar.setRightIconButton(R.drawable.titlebar_icon_refresh, this);
		}
	}

	/** The string resource of the path below the base URL. */
	protected abstract int getLoadingPath();

	protected String getLoadingId() {
		return "";
	}

	protected String getLoadingUrl() {
		String id = getLoadingId();
		return BaseConfig.BASE_URL + getString(getLoadingPath()) + (id == null ? "" : id);
	}

	/** The raw resource read in place of the server when Config.CANNED is set. */
	protected int getCannedLoadingId() {
		return 0;
	}

	protected boolean loadRequired() {
		return true;
	}

	protected boolean usesRefreshButton() {
		return false;
	}

	public boolean shouldAutoupdate() {
		return false;
	}

	/** Runs on the loading thread with the document's root; screens read their data here. */
	protected void loadWithNode(Node root) {
	}

	/** Runs on the UI thread once the data is there. */
	protected abstract void populate();

	protected void load() {
		showSpinner();
		final String key = AnalyticsManager.startRequest(getAnalyticsMajorString(), getAnalyticsMinorString(), "load");
		new Thread() {
			@Override
			public void run() {
				Integer code = null;
				try {
					Node root;
					if (BaseConfig.CANNED) {
						root = NodeFactory.nodeFromRawXmlResource(LoadingActivity.this, getCannedLoadingId());
					} else {
						Connection connection = ConnectionFactory.getConnection(getLoadingUrl(), ConnectionFactory.RequestMethod.GET, null, null, null, false);
						code = connection.code;
						if (connection.code != 200) throw new Exception("Response " + connection.code);
						root = NodeFactory.nodeFromBytes(connection.data);
					}
					loadWithNode(root);
				} catch (Exception e) {
					DLog.e("Loading failed: " + getLoadingUrl(), e);
					AnalyticsManager.errorRequest(key, code);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							hideSpinner();
							if (!isFinishing()) Popup.serverError(LoadingActivity.this);
						}
					});
					return;
				}
				AnalyticsManager.endRequest(key);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						hideSpinner();
						if (isFinishing()) return;
						populate();
						if (visible && shouldAutoupdate()) mainHandler.postDelayed(autoupdate, AUTOUPDATE_INTERVAL);
					}
				});
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		if (v == refreshButton) load();
	}
}
