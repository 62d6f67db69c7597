package com.belravel.nfl.mobile.media.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One group of the media feed: its heading and its items (Item), with a flag per item type the
 * group holds.
 */
public class MediaGroup implements Iterable<MediaItem> {

	//NODES
	private static final String NODE_HEADING = "Heading";
	private static final String NODE_ITEM = "Item";

	public String heading;
	public boolean hasNews, hasVideo, hasAudio, hasPhotos, hasFanFeedr, hasBlogs;
	private ArrayList<MediaItem> items = new ArrayList<MediaItem>();

	public MediaGroup(Node node) {
		heading = node.getTextForChild(NODE_HEADING);
		for (Node itemNode : node.getChildrenWithName(NODE_ITEM)) {
			MediaItem item = new MediaItem(itemNode);
			items.add(item);
			switch (item.type) {
			case NEWS: hasNews = true; break;
			case VIDEO: hasVideo = true; break;
			case AUDIO: hasAudio = true; break;
			case PHOTOS: hasPhotos = true; break;
			case FANFEEDR: hasFanFeedr = true; break;
			case BLOG: hasBlogs = true; break;
			}
		}
	}

	public Iterator<MediaItem> iterator() {
		return items.iterator();
	}
}
