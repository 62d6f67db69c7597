package com.belravel.nfl.mobile.fanzone.soundboard.data;

import com.belravel.common.android.xml.Node;

/**
 * One sound clip: its id (sent with a rating), its title and the URL it plays from.
 */
public class Clip {

	public String id;
	public String title;
	public String url;

	public Clip(Node node) {
		id = node.getTextForChild("Id");
		title = node.getTextForChild("Title");
		url = node.getTextForChild("Url");
	}
}
