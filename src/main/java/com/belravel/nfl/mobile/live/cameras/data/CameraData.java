package com.belravel.nfl.mobile.live.cameras.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The camera angles of a live game or of one replay, in feed order, and the text shown outside
 * the venue.
 */
public class CameraData implements Iterable<CameraAngle> {
	public String unavailable_text;
	private ArrayList<CameraAngle> angles = new ArrayList<CameraAngle>();

	public CameraData(Node node) {
		unavailable_text = node.getTextForChild("UnavailableText");
		for (Node camera : node.getChildrenWithName("Camera")) {
			angles.add(new CameraAngle(camera));
		}
	}

	public int size() {
		return angles.size();
	}

	public CameraAngle get(int i) {
		return angles.get(i);
	}

	@Override
	public Iterator<CameraAngle> iterator() {
		return angles.iterator();
	}
}
