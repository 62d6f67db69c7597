package com.belravel.nfl.mobile.gamestats.drive.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The drives of one game by quarter, and the text shown outside the venue.
 */
public class DriveStatsData implements Serializable {
	private static final long serialVersionUID = 1L;

	public String unavailable_text;
	public ArrayList<Quarter> quarters = new ArrayList<Quarter>();

	public DriveStatsData(Node node, String gameId) {
		unavailable_text = node.getTextForChild("UnavailableText");
		for (Node quarter : node.getChildrenWithName("Quarter")) {
			quarters.add(new Quarter(quarter));
		}
	}
}
