/*
 * Holds one parsed article. The constructor copies the node's child texts into public string
 * fields and wraps the Social child in SocialShareData. It is Serializable so NewsActivity can
 * keep it in saved instance state, which requires the SocialShareData it holds to be serializable
 * as well.
 */
package com.belravel.nfl.mobile.media.news;

import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.statistics.player.data.SocialShareData;

import java.io.Serializable;

public class NewsData implements Serializable { 
	/**
	 * A stored instance is read back only if this value matches the class it is read into.
	 */
	private static final long serialVersionUID = -5238252246546280856L;

	//NODES
	private static final String NODE_ID = "Id";
	private static final String NODE_DATE = "Date";
	private static final String NODE_AUTH = "Author";
	private static final String NODE_IMG = "ImageUrl";
	private static final String NODE_HEAD = "Headline";	
	private static final String NODE_STORY = "Story";
	private static final String NODE_SOCIAL_URL = "SocialUrl";
	private static final String NODE_SOCIAL = "Social";
	
	//fields
	public String id;
	public String date; 
	public String author; 
	public String imageUrl; 
	public String headline;    
	public String story;
	public String socialUrl;
	public String storyUrl;
	
	public SocialShareData social;
	
	public NewsData ( Node node ) {
		id = node.getTextForChild(NODE_ID);
		socialUrl = node.getTextForChild(NODE_SOCIAL_URL);
		social = new SocialShareData( node.getChildWithName(NODE_SOCIAL) );
		date = node.getTextForChild(NODE_DATE);
		author = node.getTextForChild(NODE_AUTH);
		imageUrl = node.getTextForChild(NODE_IMG);
		headline = node.getTextForChild(NODE_HEAD);
		story = node.getTextForChild(NODE_STORY);
		// The full-story link comes from the "Url" child and is separate from socialUrl.
		// NewsActivity's web button needs it to be non-empty.
		storyUrl = node.getTextForChild("Url");
	}
}
