package com.belravel.nfl.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * What an item offers to share: the link, and the texts for Twitter, Facebook and e-mail or SMS.
 */
public class SocialShareData implements Serializable {
	private static final long serialVersionUID = 1L;

	public String url;
	public String twitter;
	public String facebook;
	public String text;

	public SocialShareData(Node node) {
		url = node.getTextForChild("Url");
		twitter = node.getTextForChild("Twitter");
		facebook = node.getTextForChild("Facebook");
		text = node.getTextForChild("Text");
	}
}
