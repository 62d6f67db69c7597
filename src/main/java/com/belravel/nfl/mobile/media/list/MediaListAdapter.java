/*
 * Turns a list of MediaRow entries into views, reusing convertView when one is passed in. getView
 * dispatches on the row's kind to build a section header, a media entry, or a placeholder for an
 * empty list. A media row gets its date, title and optional description, a caret and icon chosen
 * by media type, an exclusive marker when the config flag is on, and a thumbnail. The thumbnail
 * comes from ImageCache; on a miss a generic bitmap is shown and a fetch starts. The view-type
 * methods give one recycled-view pool per MediaRow.Type, so a reused view always matches its row's
 * kind.
 */
package com.belravel.nfl.mobile.media.list;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.facebook.android.R;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nfl.mobile.media.MediaIconFactory;
import com.belravel.nfl.mobile.media.data.MediaItem;
import com.belravel.nfl.mobile.util.config.Config;

import java.util.ArrayList;

public class MediaListAdapter extends ArrayListAdapter<MediaRow> {
	
	private ImageCache.ImageCacheListener imageListener;
	private Handler handler;
	
	public MediaListAdapter(Context context, ArrayList<MediaRow> array) {
		super(context, array);
	}
	
	/**
	 * Supplies the handler and listener that getMediaView passes to each thumbnail fetch. Until
	 * this is called, both are null.
	 */
	public void setCacheListener ( ImageCache.ImageCacheListener listener, Handler h ) {
		imageListener = listener;
		handler = h;
	}
	
	protected View getView(View convertView, MediaRow row, int index) {
		View v = null;
		switch ( row.type ) {
		case HEADER:
			v = getHeaderView( convertView, row );
			break;
		case MEDIA:
			v = getMediaView( convertView, row );
			break;
		case NO_MEDIA:
			v = getNoMediaView( convertView, row );
			break;
		}
		
		return v;
	}
	
	//get header view
	private View getHeaderView (View convertView, MediaRow row) {
		if ( convertView == null )
			convertView = inflate.inflate(R.layout.list_item_header_simple, null);
		// A header row shows the heading of its row's group.
		format.formatTextView(convertView, R.id.list_item_header_simple_header, row.group.heading);
		
		return convertView;
	}
	
	private View getNoMediaView (View convertView, MediaRow row) {
		if ( convertView == null )
			convertView = inflate.inflate(R.layout.media_activity_list_item_no_media, null);
		return convertView;
	}
	
	//get media view
	private View getMediaView (View convertView, MediaRow row) {	
		
		//inflate
		if ( convertView == null )
			convertView = inflate.inflate(R.layout.media_activity_list_item, null);
		
		format.formatTextView( convertView, R.id.media_activity_list_item_date, row.item.date );
		format.formatTextView( convertView, R.id.media_activity_list_item_title, row.item.title );
		
		
		//show description or not
		if ( row.item.description == null || row.item.description.length() == 0 ) {
			format.setViewVisibility(convertView, R.id.media_activity_list_item_description, View.GONE);
		}
		else {
			format.setViewVisibility(convertView, R.id.media_activity_list_item_description, View.VISIBLE);
			format.formatTextView( convertView, R.id.media_activity_list_item_description, row.item.description );
		}
		

		int caretResource = 0;
		int thumbResource = 0;
		//check type
		switch ( row.item.type ) {
		case NEWS:
			caretResource = R.drawable.list_icon_caret;
			thumbResource = R.drawable.media_thumbnail_news;
			break;
		case AUDIO:
			caretResource = R.drawable.list_icon_play;
			thumbResource = R.drawable.media_thumbnail_audio;
			break;
		case PHOTOS:
			caretResource = R.drawable.list_icon_caret;
			thumbResource = R.drawable.media_thumbnail_photos;
			break;
		case FANFEEDR:
			caretResource = R.drawable.list_icon_caret;
			thumbResource = R.drawable.media_thumbnail_fanfeedr;
			break;
		case BLOG:
			caretResource = R.drawable.list_icon_caret;
			thumbResource = R.drawable.media_thumbnail_news;
			break;
		case VIDEO:
		default:
			caretResource = R.drawable.list_icon_play;
			thumbResource = R.drawable.media_thumbnail_video;
			break;
		}
		format.formatImageView(convertView, R.id.media_activity_list_item_caret, caretResource);
		format.formatImageView(convertView, R.id.media_activity_list_item_icon, thumbResource);
		
		// With the flag off, the marker's visibility is never set, so the layout's own state
		// stands. INVISIBLE keeps the marker's space so rows stay aligned.
		if(Config.VZW_EXCLUSIVE_ENABLED)
		{//If Exclusive feed then show exclusive icon
			if(row.item.vzw_exclusive){
		format.setViewVisibility(convertView, R.id.media_activity_list_item_verizon, View.VISIBLE);
			}else{
				format.setViewVisibility(convertView, R.id.media_activity_list_item_verizon, View.INVISIBLE);
			}
		}
		
		//save id
		convertView.setTag(row.item.id);
		
		// On a cache hit, the cached bitmap is used at once. On a miss, the generic bitmap fills
		// the slot and row.item is passed as the tag, which the listener receives when the image
		// arrives.
		if ( ImageCache.containsImageForUrl(row.item.thumbUrl) )
			format.formatImageView( convertView, R.id.media_activity_list_item_thumb, ImageCache.cachedImageForUrl( row.item.thumbUrl ) );
		else {
			format.formatImageView( convertView, R.id.media_activity_list_item_thumb, MediaIconFactory.getGenericBitmap(context) );
			
			ImageCache.retreiveImage( handler , row.item.thumbUrl, imageListener, row.item );
		}
		
		return convertView;
	}

	/**
	 * One view type per MediaRow.Type constant. getItemViewType returns the ordinal, so values run
	 * from 0 to count-1.
	 */
	@Override
	public int getViewTypeCount() {
		return MediaRow.Type.values().length;
	}

	@Override
	public int getItemViewType(MediaRow item) {
		return item.type.ordinal();
	}
}
