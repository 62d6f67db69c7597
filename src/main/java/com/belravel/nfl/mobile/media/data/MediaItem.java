/*
 * Builds one media entry from an XML node. The constructor reads the Type attribute and the child
 * texts into public fields, maps the one-letter type code through Type.fromString, and wraps the
 * Social child in SocialShareData. Type.stringValue turns a type back into a display label.
 */
package com.belravel.nfl.mobile.media.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.statistics.player.data.SocialShareData;

public class MediaItem {
	
	public enum Type {
		NEWS, VIDEO, AUDIO, PHOTOS, FANFEEDR, BLOG;
		/**
		 * Any code other than N, V, A, F or B falls through to PHOTOS, so both "P" and "X" give
		 * PHOTOS. A null code throws NullPointerException because equals is called on it.
		 */
		public static Type fromString ( String type ) {
			Type itemType;
			
			if ( type.equals("N") )
				itemType = NEWS;
			else if ( type.equals("V") )
				itemType = VIDEO;
			else if ( type.equals("A") )
				itemType = AUDIO;
			else if (type.equals("F") )
				itemType = FANFEEDR;
			else if (type.equals("B") )
				itemType = BLOG;
			else
				itemType = PHOTOS;
			
			return itemType;
		}
		
		/**
		 * Every constant has a case, so the empty default is never returned for a real value.
		 * Labels differ from the enum names, for example BLOG gives "Blogs". A null type throws
		 * NullPointerException at the switch.
		 */
		public static String stringValue ( Type type ) {
			String typeString = "";
			
			switch ( type ) {
			case NEWS:
				typeString = "News";
				break;
			case VIDEO:
				typeString = "Video";
				break;
			case AUDIO:
				typeString = "Audio";
				break;
			case PHOTOS:
				typeString = "Photos";
				break;
			case FANFEEDR:
				typeString = "FanFeedr";
				break;
			case BLOG:
				typeString = "Blogs";
				break;
			}
			
			return typeString;
		}
	}
	
	//NODES
	private static final String ATTR_TYPE = "Type";
	private static final String NODE_ID = "Id";
	private static final String NODE_URL = "MediaUrl";
	private static final String NODE_DATE = "Date";
	private static final String NODE_TITLE = "Title";
	private static final String NODE_THUMB = "ImageUrl";
	private static final String NODE_SOCIAL_URL = "SocialUrl";
	private static final String NODE_SOCIAL = "Social";
	private static final String NODE_DESCR = "Description";
	
	public Type type;
	public String id;
	public String url;
	public String date;
	public String title;
	public boolean vzw_exclusive;
	
	public String thumbUrl;
	
	public String socialUrl;
	public SocialShareData social;
	public String description;
	
	public MediaItem ( Node node ) {
		// The type comes from an attribute of the node itself, while every other field is read
		// from a child element.
		type = Type.fromString( node.getAttributeWithName(ATTR_TYPE) );
		id = node.getTextForChild(NODE_ID);
		url = node.getTextForChild(NODE_URL);
		date = node.getTextForChild(NODE_DATE);
		title = node.getTextForChild(NODE_TITLE);
		thumbUrl = node.getTextForChild(NODE_THUMB);
		socialUrl = node.getTextForChild(NODE_SOCIAL_URL);
		social = new SocialShareData(node.getChildWithName(NODE_SOCIAL));
		description = node.getTextForChild(NODE_DESCR);
		vzw_exclusive = node.getBooleanChildWithName("Exclusive");
	}
}
