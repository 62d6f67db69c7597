package com.belravel.nfl.mobile.media.data;

import com.belravel.common.android.xml.Node;

/**
 * One tab button: the one-letter type code of its tab (Type attribute, as on an item, with "L"
 * for all) and its label (the node's text).
 */
public class ButtonItem {

	//NODES
	private static final String ATTR_TYPE = "Type";

	public String type;
	public String text;

	public ButtonItem(Node node) {
		type = node.getAttributeWithName(ATTR_TYPE);
		text = node.getText();
	}
}
