/*
 * Reads a Section node's Heading text and its Clip children, in node order, into Clip objects.
 * for-each loops walk the clips through the iterator.
 */
package com.belravel.nfl.mobile.fanzone.soundboard.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One section of the soundboard: a heading and its clips.
 */
public class SoundSection implements Iterable<Clip> {

	public String heading;
	private final ArrayList<Clip> clips = new ArrayList<Clip>();

	public SoundSection(Node node) {
		heading = node.getTextForChild("Heading");
		for (Node clip : node.getChildrenWithName("Clip")) {
			clips.add(new Clip(clip));
		}
	}

	@Override
	public Iterator<Clip> iterator() {
		return clips.iterator();
	}
}
