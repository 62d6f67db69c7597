/*
 * Wraps the inflated title bar layout and finds its centre container, its title text and its two
 * side buttons once, when it is built. The centre holds either the title text or one custom view
 * at a time. Each side button is made visible when it is given an icon and a listener.
 */
package com.belravel.common.android.ui.titlebar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belravel.nfl.broncos.R;

/**
 * The bar at the top of a screen: a centre title or centre view, and an icon button on either side.
 */
public class Titlebar {
	public final View view;
	private final ViewGroup center;
	private final TextView title;
	private final ImageButton left, right;

	public Titlebar(View view) {
		this.view = view;
		center = (ViewGroup) view.findViewById(R.id.titlebar_center);
		title = (TextView) view.findViewById(R.id.titlebar_title);
		left = (ImageButton) view.findViewById(R.id.titlebar_left);
		right = (ImageButton) view.findViewById(R.id.titlebar_right);
	}

	/**
	 * Clearing the centre first detaches a custom view, or the title itself, so addView never
	 * finds the title still attached to a parent.
	 */
	public void setCenterTitle(String text) {
		title.setText(text);
		center.removeAllViews();
		center.addView(title);
	}

	/**
	 * The title counts only while it is attached to the centre; after setCenterView replaces it,
	 * this answers an empty string whatever text the title still holds.
	 */
	public String getCenterTitle() {
		return title.getParent() == null ? "" : title.getText().toString();
	}

	public void setCenterView(View centerView) {
		center.removeAllViews();
		center.addView(centerView);
	}

	public View setLeftImageButton(int image, View.OnClickListener listener) {
		return setIconButton(left, image, listener);
	}

	public View setRightIconButton(int icon, View.OnClickListener listener) {
		return setIconButton(right, icon, listener);
	}

	/**
	 * Returns the button itself, which callers keep so they can recognise its clicks, as
	 * LoadingActivity does in onClick.
	 */
	private static View setIconButton(ImageButton button, int icon, View.OnClickListener listener) {
		button.setImageResource(icon);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
		return button;
	}
}
