package com.belravel.nfl.mobile.media.list;

import com.belravel.nfl.mobile.media.data.MediaGroup;
import com.belravel.nfl.mobile.media.data.MediaItem;

/**
 * One row of the media list: a group header, a media item or the "no media" placeholder.
 */
public class MediaRow {

	public enum Type {
		HEADER, MEDIA, NO_MEDIA
	}

	public Type type;
	public MediaGroup group;
	public MediaItem item;

	public MediaRow(MediaGroup group) {
		this.type = Type.HEADER;
		this.group = group;
	}

	public MediaRow(MediaItem item) {
		this.type = Type.MEDIA;
		this.item = item;
	}

	public MediaRow(Type type) {
		this.type = type;
	}
}
