/*
 * Copies the texts of a Pick node's Id, Round, Number, Team, Name, Position and College children
 * into string fields, so round and number stay text. Serializable, with a fixed version id.
 */
package com.belravel.nfl.mobile.fanzone.draft.results.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One draft pick: who was taken, when and by which team (tricode).
 */
public class Pick implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String round;
	public String number;
	public String tricode;
	public String name;
	public String position;
	public String college;

	public Pick(Node node) {
		id = node.getTextForChild("Id");
		round = node.getTextForChild("Round");
		number = node.getTextForChild("Number");
		// DraftResultsData adds this code to its team filter set.
		tricode = node.getTextForChild("Team");
		name = node.getTextForChild("Name");
		position = node.getTextForChild("Position");
		college = node.getTextForChild("College");
	}
}
