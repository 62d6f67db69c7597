package com.belravel.nfl.mobile.gamestats.drive.data;

import com.belravel.common.android.xml.Node;

/**
 * One play of a drive: the game clock when it began and what happened.
 */
public class Play {
	public String time;
	public String description;

	public Play(Node node) {
		time = node.getTextForChild("Time");
		description = node.getTextForChild("Description");
	}
}
