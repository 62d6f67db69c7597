package com.belravel.common.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.ui.titlebar.Titlebar;
import com.belravel.nfl.broncos.R;
import com.facebook.CallbackManager;

/**
 * The base screen: a title bar above the content set with setContentView, a spinner over the
 * content, the view helpers and the analytics names of the screen.
 */
public class YinzActivity extends AppCompatActivity {

	/** Colour resource for the status bar; 0 leaves the theme's colour. */
	public static int STATUS_BAR_COLOR = 0;

	protected Handler mainHandler;
	protected LayoutInflater inflate;
	protected ViewFormatter format;
	protected Titlebar titlebar;
	protected String mTitle;
	protected CallbackManager callbackManager;

	private View activitySpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainHandler = new Handler(Looper.getMainLooper());
		inflate = getLayoutInflater();
		format = new ViewFormatter();
		if (STATUS_BAR_COLOR != 0) {
			getWindow().setStatusBarColor(ContextCompat.getColor(this, STATUS_BAR_COLOR));
		}
		populateViews();
	}

	/** Where a screen sets its content; runs at the end of onCreate. */
	protected void populateViews() {
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(inflate.inflate(layoutResID, null));
	}

	/** Puts the content below a new title bar, with the screen's spinner over it. */
	@Override
	public void setContentView(View content) {
		LinearLayout frame = new LinearLayout(this);
		frame.setOrientation(LinearLayout.VERTICAL);
		titlebar = new Titlebar(inflate.inflate(R.layout.titlebar, frame, false));
		frame.addView(titlebar.view);

		FrameLayout body = new FrameLayout(this);
		body.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		activitySpinner = inflate.inflate(R.layout.activity_spinner, body, false);
		activitySpinner.setVisibility(View.GONE);
		body.addView(activitySpinner);
		frame.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		super.setContentView(frame);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (titlebar != null && !TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(titlebar.getCenterTitle())) {
			titlebar.setCenterTitle(mTitle);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsManager.registerScreen(getAnalyticsMajorString(), getAnalyticsMinorString());
	}

	public void showSpinner() {
		if (activitySpinner != null) activitySpinner.setVisibility(View.VISIBLE);
	}

	public void hideSpinner() {
		if (activitySpinner != null) activitySpinner.setVisibility(View.GONE);
	}

	/** The string resource naming the screen in analytics; 0 names it by its class. */
	protected int getAnalyticsMajorResource() {
		return 0;
	}

	protected String getAnalyticsMajorString() {
		int resource = getAnalyticsMajorResource();
		return resource > 0 ? getString(resource) : getClass().getSimpleName();
	}

	protected String getAnalyticsMinorString() {
		return "";
	}
}
