package com.belravel.nfl.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The media screen's tab buttons (Button), in feed order.
 */
public class ButtonData extends ArrayList<ButtonItem> {
	private static final long serialVersionUID = 1L;

	//NODES
	private static final String NODE_BUTTON = "Button";

	public ButtonData(Node node) {
		for (Node buttonNode : node.getChildrenWithName(NODE_BUTTON))
			add(new ButtonItem(buttonNode));
	}
}
