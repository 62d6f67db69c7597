package com.belravel.nfl.mobile.live.highlights.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The replays of a game, in feed order. Handed between the live video views.
 */
public class HighlightData implements Serializable {
	private static final long serialVersionUID = 1L;

	public ArrayList<Highlight> highlights = new ArrayList<Highlight>();

	public HighlightData(Node node) {
		for (Node replay : node.getChildrenWithName("Replay")) {
			highlights.add(new Highlight(replay));
		}
	}
}
