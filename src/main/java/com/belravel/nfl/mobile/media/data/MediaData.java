package com.belravel.nfl.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The media feed: the tab buttons (Buttons) and the groups of items (Group), in feed order.
 */
public class MediaData implements Iterable<MediaGroup> {

	//NODES
	private static final String NODE_BUTTONS = "Buttons";
	private static final String NODE_GROUP = "Group";

	public ButtonData buttons;
	private ArrayList<MediaGroup> groups = new ArrayList<MediaGroup>();

	public MediaData(Node node) {
		buttons = new ButtonData(node.getChildWithName(NODE_BUTTONS));
		for (Node groupNode : node.getChildrenWithName(NODE_GROUP))
			groups.add(new MediaGroup(groupNode));
	}

	public Iterator<MediaGroup> iterator() {
		return groups.iterator();
	}
}
