package com.belravel.nfl.mobile.fanzone.contest;

import android.graphics.Bitmap;

import com.belravel.common.android.xml.Node;

/**
 * The current contest: its title, description, prize picture and whether one is running.
 */
public class ContestData {

	public String title;
	public String description;
	public boolean hasContest;
	public String imageUrl;
	/** The prize picture once it has been fetched from imageUrl. */
	public Bitmap image;

	public ContestData(Node node) {
		title = node.getTextForChild("Title");
		description = node.getTextForChild("Description");
		hasContest = node.getBooleanChildWithName("HasContest");
		imageUrl = node.getTextForChild("ImageUrl");
	}
}
