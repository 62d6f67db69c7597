package com.belravel.nfl.mobile.live.highlights.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One replay of a game; its id loads the replay's camera angles.
 */
public class Highlight implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String title;

	public Highlight(Node node) {
		id = node.getTextForChild("Id");
		title = node.getTextForChild("Title");
	}
}
