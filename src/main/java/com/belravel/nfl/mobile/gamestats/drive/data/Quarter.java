package com.belravel.nfl.mobile.gamestats.drive.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One quarter: the name its header shows and its drives in order.
 */
public class Quarter implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public ArrayList<Drive> drives = new ArrayList<Drive>();

	public Quarter(Node node) {
		name = node.getTextForChild("Name");
		for (Node drive : node.getChildrenWithName("Drive")) {
			drives.add(new Drive(drive));
		}
	}
}
