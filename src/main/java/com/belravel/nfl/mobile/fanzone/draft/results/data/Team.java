package com.belravel.nfl.mobile.fanzone.draft.results.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A team's draft review; id is the team code that the picks carry and the team analysis loads.
 */
public class Team implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public Rating review;

	public Team(Node node) {
		id = node.getTextForChild("Id");
		name = node.getTextForChild("Name");
		review = new Rating(node.getChildWithName("Review"));
	}
}
