/*
 * Finds a view by id under an activity or a parent view, casts it, and sets its text, bitmap or
 * drawable resource, or its visibility. Most methods hand the view back so callers can go on
 * changing it. The activity and parent overloads only look the view up and pass it to the per-view
 * methods below.
 */
package com.belravel.common.android.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Sets the text, picture or visibility of a view found by id in a screen or a view.
 */
public class ViewFormatter {

	public TextView formatTextView(Activity activity, int id, String text) {
		return formatTextView((TextView) activity.findViewById(id), text);
	}

	public TextView formatTextView(View parent, int id, String text) {
		return formatTextView((TextView) parent.findViewById(id), text);
	}

	private TextView formatTextView(TextView view, String text) {
		view.setText(text);
		return view;
	}

	public ImageView formatImageView(Activity activity, int id, Bitmap image) {
		return formatImageView((ImageView) activity.findViewById(id), image);
	}

	/** With hideWhenEmpty, a null picture hides the view and a picture shows it. */
	public ImageView formatImageView(Activity activity, int id, Bitmap image, boolean hideWhenEmpty) {
		return formatImageView((ImageView) activity.findViewById(id), image, hideWhenEmpty);
	}

	public ImageView formatImageView(View parent, int id, Bitmap image) {
		return formatImageView((ImageView) parent.findViewById(id), image);
	}

	public ImageView formatImageView(View parent, int id, Bitmap image, boolean hideWhenEmpty) {
		return formatImageView((ImageView) parent.findViewById(id), image, hideWhenEmpty);
	}

	/**
	 * Sets a drawable resource instead of a bitmap and leaves the visibility as it was.
	 */
	public ImageView formatImageView(View parent, int id, int imageResource) {
		ImageView view = (ImageView) parent.findViewById(id);
		view.setImageResource(imageResource);
		return view;
	}

	/**
	 * A null view is passed straight back, so an id that is not found yields null here; a null
	 * image clears the picture.
	 */
	public ImageView formatImageView(ImageView view, Bitmap image) {
		if (view != null) view.setImageBitmap(image);
		return view;
	}

	/**
	 * The picture is set first, then the visibility follows it: with hideWhenEmpty, a null image
	 * gives GONE and a bitmap gives VISIBLE. Without the flag the visibility stays as it was.
	 */
	private ImageView formatImageView(ImageView view, Bitmap image, boolean hideWhenEmpty) {
		formatImageView(view, image);
		if (hideWhenEmpty) view.setVisibility(image == null ? View.GONE : View.VISIBLE);
		return view;
	}

	public void setViewVisibility(View parent, int id, int visibility) {
		parent.findViewById(id).setVisibility(visibility);
	}
}
