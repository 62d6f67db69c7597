/*
 * Maps a media item type to the drawable for each place it is drawn, and lazily decodes one shared
 * generic thumbnail bitmap. Four static tables are filled once when the class loads, and
 * iconForType picks one by IconType.
 */
package com.belravel.nfl.mobile.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.android.R;
import com.belravel.nfl.mobile.media.data.MediaItem;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class MediaIconFactory {

	/**
	 * One table per IconType. BLOG and FANFEEDR reuse the news artwork in every table.
	 */
	private static final Map<MediaItem.Type, Integer> 	
			homeIcons = new HashMap<MediaItem.Type, Integer>(),
			mediaThumbIcons = new HashMap<MediaItem.Type, Integer>(),
			mediaButtonIcons = new HashMap<MediaItem.Type, Integer>(),
			mediaListIcons = new HashMap<MediaItem.Type, Integer>();
	
	
	static{
		homeIcons.put(MediaItem.Type.AUDIO, R.drawable.media_icon_home_audio);
		homeIcons.put(MediaItem.Type.BLOG, R.drawable.media_icon_home_news);
		homeIcons.put(MediaItem.Type.NEWS, R.drawable.media_icon_home_news);
		homeIcons.put(MediaItem.Type.PHOTOS, R.drawable.media_icon_home_photos);
		homeIcons.put(MediaItem.Type.VIDEO, R.drawable.media_icon_home_video);
		homeIcons.put(MediaItem.Type.FANFEEDR, R.drawable.media_icon_home_news);
		
		mediaThumbIcons.put(MediaItem.Type.AUDIO, R.drawable.media_thumbnail_audio);
		mediaThumbIcons.put(MediaItem.Type.BLOG, R.drawable.media_thumbnail_news);
		mediaThumbIcons.put(MediaItem.Type.NEWS, R.drawable.media_thumbnail_news);
		mediaThumbIcons.put(MediaItem.Type.PHOTOS, R.drawable.media_thumbnail_photos);
		mediaThumbIcons.put(MediaItem.Type.VIDEO, R.drawable.media_thumbnail_video);
		mediaThumbIcons.put(MediaItem.Type.FANFEEDR, R.drawable.media_thumbnail_news);
		
		mediaButtonIcons.put(MediaItem.Type.AUDIO, R.drawable.button_media_icon_audio);
		mediaButtonIcons.put(MediaItem.Type.BLOG, R.drawable.button_media_icon_news);
		mediaButtonIcons.put(MediaItem.Type.NEWS, R.drawable.button_media_icon_news);
		mediaButtonIcons.put(MediaItem.Type.PHOTOS, R.drawable.button_media_icon_photos);
		mediaButtonIcons.put(MediaItem.Type.VIDEO, R.drawable.button_media_icon_video);
		mediaButtonIcons.put(MediaItem.Type.FANFEEDR, R.drawable.button_media_icon_news);
		
		// A list row shows the thumbnail artwork.
		mediaListIcons.putAll(mediaThumbIcons);
	}
	
	/**
	 * Looks the type up in the table for iconType. A null iconType returns 0.
	 */
	public static int iconForType(MediaItem.Type type, IconType iconType){
		
		return iconType == IconType.HOME ? homeIcons.get(type) : 
			iconType == IconType.THUMB ? mediaThumbIcons.get(type) : 
			iconType == IconType.BUTTON ? mediaButtonIcons.get(type) : 
			iconType == IconType.LIST ? mediaListIcons.get(type) : 
			0;
	}
		
	public static enum IconType{
		HOME, THUMB, LIST, BUTTON
	}

	/**
	 * Decoded on the first getGenericBitmap call and then returned to every later caller.
	 */
	private static Bitmap genericThumb = null;
	
	public static Bitmap getGenericBitmap(Context context) {
		if(genericThumb == null){
			genericThumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.media_generic_thumbnail);
		}
		return genericThumb;
	}
}
