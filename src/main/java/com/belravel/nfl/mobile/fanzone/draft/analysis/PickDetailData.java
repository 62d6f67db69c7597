/*
 * Holds the detail for one draft pick, parsed from an XML node. Plain text fields come from the
 * text of named child elements, while the Social and Rating child elements are handed whole to the
 * SocialShareData and Rating constructors.
 */
package com.belravel.nfl.mobile.fanzone.draft.analysis;

import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.fanzone.draft.results.data.Rating;
import com.belravel.nfl.mobile.statistics.player.data.SocialShareData;

import java.io.Serializable;

public class PickDetailData implements Serializable
{
	private static final long serialVersionUID = -5238252246546280856L;

	public String id;
	public String name;
	public String title;
	public SocialShareData social;
	public String description;
	public String text;
	public Rating rating;
	
	public PickDetailData(Node node)
	{
		this.id = node.getTextForChild("Id");
		this.name = node.getTextForChild("Name");
		this.title = node.getTextForChild("Title");	
		// The Social child is passed as found, so how a missing element is handled rests on the
		// SocialShareData constructor.
		this.social = new SocialShareData(node.getChildWithName("Social"));
		this.description = node.getTextForChild("Description");
		this.text = node.getTextForChild("Text");
		this.rating = new Rating(node.getChildWithName("Rating"));
	}
}
