package com.belravel.nfl.mobile.live.cameras.data;

import android.graphics.Bitmap;

import com.belravel.common.android.xml.Node;

/**
 * One camera angle of the feed: its stream and its thumbnail, which arrives later.
 */
public class CameraAngle {
	public String id;
	public String title;
	public String url;
	public String thumbUrl;
	public Bitmap thumb;

	public CameraAngle(Node node) {
		id = node.getTextForChild("Id");
		title = node.getTextForChild("Title");
		url = node.getTextForChild("Url");
		thumbUrl = node.getTextForChild("ThumbUrl");
	}
}
