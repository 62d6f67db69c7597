package com.belravel.nfl.mobile.gamestats.drive.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One drive: the team that had the ball, how it ended and its summary (plays, yards, time).
 */
public class Drive implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String team;
	public String result;
	public String summary;

	public Drive(Node node) {
		id = node.getTextForChild("Id");
		team = node.getTextForChild("Team");
		result = node.getTextForChild("Result");
		summary = node.getTextForChild("Summary");
	}
}
