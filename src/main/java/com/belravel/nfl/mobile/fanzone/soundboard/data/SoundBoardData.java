package com.belravel.nfl.mobile.fanzone.soundboard.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The soundboard feed: its sections of clips, in feed order.
 */
public class SoundBoardData implements Iterable<SoundSection> {

	private final ArrayList<SoundSection> sections = new ArrayList<SoundSection>();

	/** Reads each "Section" child of the root. */
	public SoundBoardData(Node node) {
		for (Node section : node.getChildrenWithName("Section")) {
			sections.add(new SoundSection(section));
		}
	}

	@Override
	public Iterator<SoundSection> iterator() {
		return sections.iterator();
	}
}
