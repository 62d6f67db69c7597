/*
 * Holds one team's draft analysis, read from the named child elements of an XML node; being
 * Serializable lets an activity keep a parsed copy in its saved instance state.
 */
package com.belravel.nfl.mobile.fanzone.draft.analysis;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class DraftTeamData implements Serializable
{
	private static final long serialVersionUID = -5238252246546280856L;

	public String id;
	public String team;
	public String title;
	public String description;
	public String text;
	
	public DraftTeamData(Node node)
	{
		id = node.getTextForChild("Id");
		team = node.getTextForChild("Team");
		title = node.getTextForChild("Title");
		description = node.getTextForChild("Description");
		text = node.getTextForChild("Text");
	}
}
