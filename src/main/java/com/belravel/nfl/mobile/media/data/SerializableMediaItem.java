package com.belravel.nfl.mobile.media.data;

import java.io.Serializable;

/**
 * The part of a MediaItem that the audio screen needs, serializable so it can travel as an
 * Intent extra.
 */
public class SerializableMediaItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String url;
	public String date;
	public String title;
	public String description;

	public SerializableMediaItem(MediaItem item) {
		id = item.id;
		url = item.url;
		date = item.date;
		title = item.title;
		description = item.description;
	}
}
