/*
 * Shows the media screen: a row of filter tabs above one list of media groups and items, built
 * from a parsed XML node. The loading base class supplies the node to loadWithNode, and
 * populateViews and populate then build the widgets and the rows. populate sorts every group and
 * item into one prebuilt row list per tab and keeps them in rows, so a tab switch only hands the
 * adapter another list. A tap on a list row starts a screen chosen by the item's type, and
 * thumbnails arriving from the image cache are drawn into whichever row is still on screen.
 */
package com.belravel.nfl.mobile.media;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.android.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.util.CarrierData;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.media.audio.AudioActivity;
import com.belravel.nfl.mobile.media.blogs.BlogActivity;
import com.belravel.nfl.mobile.media.data.ButtonData;
import com.belravel.nfl.mobile.media.data.ButtonItem;
import com.belravel.nfl.mobile.media.data.MediaData;
import com.belravel.nfl.mobile.media.data.MediaGroup;
import com.belravel.nfl.mobile.media.data.MediaItem;
import com.belravel.nfl.mobile.media.data.SerializableMediaItem;
import com.belravel.nfl.mobile.media.list.MediaListAdapter;
import com.belravel.nfl.mobile.media.list.MediaRow;
import com.belravel.nfl.mobile.media.news.NewsActivity;
import com.belravel.nfl.mobile.media.photos.PhotoThumbsActivity;
import com.belravel.nfl.mobile.util.config.Config;
import com.belravel.nfl.mobile.video.VideoPlayerActivity;
import com.belravel.nfl.mobile.video.VideoTestPlayerActivity;
import com.belravel.nfl.mobile.web.RtmpWebActivity;
import com.belravel.nfl.mobile.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MediaActivity extends LoadingActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ImageCache.ImageCacheListener
{

	public static final String EXTRA_SCREEN_TITLE = "Media Activity screen title";

	/**
	 * Picks the layout in populateViews and the tab first shown, NEWS when set and ALL otherwise.
	 */
	public static boolean INCLUDE_FANFEEDR;
	/**
	 * Makes playMediaItem open non-RTMP video in VideoTestPlayerActivity instead of
	 * VideoPlayerActivity.
	 */
	public static boolean MP_VIDEO = false;

	private enum SelectedType
	{
		ALL, NEWS, PHOTOS, VIDEO, AUDIO, FANFEEDR, BLOGS;

		/**
		 * Maps the button codes L, N, V, G and B, and sends any other code, including an unknown
		 * one, to AUDIO. No code gives FANFEEDR. Throws if s is null.
		 */
		public static SelectedType fromString(String s) {
			return s.equals("L") ? ALL : s.equals("N") ? NEWS : s.equals("V") ? VIDEO : s.equals("G") ? PHOTOS : s.equals("B") ? BLOGS : AUDIO;
		}
	};


	/**
	 * One prebuilt row list per tab. populate replaces the lists on each load, and selectType
	 * hands one to the adapter.
	 */
	private Map<SelectedType, ArrayList<MediaRow>> rows;

	private LinearLayout tab_frame;
	/**
	 * Only the inflated tab views, so onClick can tell a tab from any other clicked view.
	 */
	private ArrayList<View> media_tabs;
	private MediaData data;
	private ListView list;
	private MediaListAdapter listAdapter;
	private SelectedType selectedType;

	@Override
	public void onCreate(Bundle savedInstanceState){

		// Chosen before super.onCreate, because populate later passes this field to selectType.
		if (INCLUDE_FANFEEDR)
		{
			this.selectedType = SelectedType.NEWS;
		}
		else
		{
			this.selectedType = SelectedType.ALL;
		}

		super.onCreate(savedInstanceState);
	}



	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_MEDIA_LONG;
	}

	@Override
	protected int getCannedLoadingId()
	{
		return R.raw.media;
	}
	
	@Override
	protected void loadWithNode(Node node) {
		// Kept for populate and selectType. selectType does nothing while this is still null.
		this.data = new MediaData(node);
	}

	@Override
	protected boolean usesRefreshButton() {
		return true;
	}

	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();
		titlebar.setCenterTitle(getResources().getString(R.string.MEDIA_SCREEN_TITLE));			
	}

	@Override
	protected void populateViews()
	{
		if (INCLUDE_FANFEEDR)
		{
			setContentView(R.layout.media_activity_ff);
		}
		else
		{
			setContentView(R.layout.media_activity);
		}
		tab_frame = (LinearLayout) findViewById(R.id.media_activity_tab_frame);
		media_tabs = new ArrayList<View>();

		listAdapter = new MediaListAdapter(this, new ArrayList<MediaRow>());
		listAdapter.setCacheListener(this, mainHandler);

		list = (ListView) findViewById(R.id.list);
		list.setAdapter(listAdapter);
		list.setOnItemClickListener(this);

		// Starts every tab with an empty list, so a lookup in rows finds a list before the first
		// populate.
		rows = new HashMap<SelectedType, ArrayList<MediaRow>>();
		rows.put(SelectedType.ALL, new ArrayList<MediaRow>());
		rows.put(SelectedType.AUDIO, new ArrayList<MediaRow>());
		rows.put(SelectedType.BLOGS, new ArrayList<MediaRow>());
		rows.put(SelectedType.NEWS, new ArrayList<MediaRow>());
		rows.put(SelectedType.PHOTOS, new ArrayList<MediaRow>());
		rows.put(SelectedType.VIDEO, new ArrayList<MediaRow>());
		rows.put(SelectedType.FANFEEDR, new ArrayList<MediaRow>());
	}

	@Override
	protected void populate()
	{
		// Tabs are built only on the first populate. A refresh rebuilds the rows but keeps the
		// existing buttons.
		if(tab_frame.getChildCount()==0) inflateTabs(this.data.buttons);

		ArrayList<MediaRow>	rowsAll = new ArrayList<MediaRow>(),
				rowsNews = new ArrayList<MediaRow>(),
				rowsAudio = new ArrayList<MediaRow>(),
				rowsPhotos = new ArrayList<MediaRow>(),
				rowsVideos = new ArrayList<MediaRow>(),
				rowsBlogs = new ArrayList<MediaRow>(),
				rowsFF = new ArrayList<MediaRow>();



		// Lists are rebuilt from scratch on each load, so a refresh drops rows from the last data
		// instead of adding to them.
		for(MediaGroup group : this.data) {

			// One header row per group, shared by every tab list it joins. ALL takes it only if
			// the group has one of the five non-FanFeedr kinds. For example, a group with only
			// hasFanFeedr appears under FANFEEDR and not under ALL.
			MediaRow row = new MediaRow(group);
			if(group.hasAudio | group.hasBlogs | group.hasNews | group.hasPhotos |group.hasVideo) rowsAll.add(row);
			if(group.hasAudio) rowsAudio.add(row);
			if(group.hasBlogs) rowsBlogs.add(row);
			if(group.hasNews) rowsNews.add(row);
			if(group.hasPhotos) rowsPhotos.add(row);
			if(group.hasVideo) rowsVideos.add(row);
			if(group.hasFanFeedr) rowsFF.add(row);

			for(MediaItem item : group){
				MediaRow itemRow =  new MediaRow(item);
				// FanFeedr items are kept out of ALL and appear only on their own tab. Every other
				// item sits on ALL and on the tab for its type.
				if (item.type != MediaItem.Type.FANFEEDR)
				{
					rowsAll.add(itemRow);
				}
				switch(item.type){
					case NEWS: rowsNews.add(itemRow); break;
					case VIDEO: rowsVideos.add(itemRow); break;
					case AUDIO: rowsAudio.add(itemRow); break;
					case PHOTOS: rowsPhotos.add(itemRow); break;
					case FANFEEDR: rowsFF.add(itemRow); break;
					case BLOG: rowsBlogs.add(itemRow); break;
				}
			}
		}

		// An empty tab gets one NO_MEDIA row, so the list shows a placeholder instead of going
		// blank.
		if(rowsAll.isEmpty()) rowsAll.add( new MediaRow(MediaRow.Type.NO_MEDIA) );
		if(rowsAudio.isEmpty()) rowsAudio.add( new MediaRow(MediaRow.Type.NO_MEDIA) );
		if(rowsBlogs.isEmpty()) rowsBlogs.add( new MediaRow(MediaRow.Type.NO_MEDIA) );
		if(rowsNews.isEmpty()) rowsNews.add( new MediaRow(MediaRow.Type.NO_MEDIA) );
		if(rowsPhotos.isEmpty()) rowsPhotos.add( new MediaRow(MediaRow.Type.NO_MEDIA) );
		if(rowsVideos.isEmpty()) rowsVideos.add( new MediaRow(MediaRow.Type.NO_MEDIA) );
		if(rowsFF.isEmpty()) rowsFF.add( new MediaRow(MediaRow.Type.NO_MEDIA) );

		rows.put(SelectedType.ALL, rowsAll);
		rows.put(SelectedType.AUDIO, rowsAudio);
		rows.put(SelectedType.BLOGS, rowsBlogs);
		rows.put(SelectedType.NEWS, rowsNews);
		rows.put(SelectedType.PHOTOS, rowsPhotos);
		rows.put(SelectedType.VIDEO, rowsVideos);
		rows.put(SelectedType.FANFEEDR, rowsFF);

		// Redisplays the tab that was selected before, which keeps the user's tab across a
		// refresh.
		selectType(selectedType);
	}

	private void inflateTabs(ButtonData buttons){

		this.media_tabs.clear();
		this.tab_frame.removeAllViews();

		// The first button takes the left-edge layout, the last the right-edge one, the rest the
		// centre one. An ALL button always takes the left layout whatever its position.
		for(int i=0; i<buttons.size(); i++){

			ButtonItem item = buttons.get(i);
			SelectedType sel_type = SelectedType.fromString(item.type);
			boolean all = sel_type == SelectedType.ALL;
			View v = null;

			if(i == 0) 														v = inflate.inflate(all ? R.layout.view_button_page_seg5_l : R.layout.view_icon_button_page_seg5_l   , null);
			else if(i == buttons.size()-1)									v = inflate.inflate(all ? R.layout.view_button_page_seg5_l : R.layout.view_icon_button_page_seg5_r, null);
			else  															v = inflate.inflate(all ? R.layout.view_button_page_seg5_l : R.layout.view_icon_button_page_seg5_c, null);

			// Weight 1 lets the tabs share the frame's width.
			v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			// The tag is the tab's SelectedType. onClick reads it to switch lists, and
			// setButtonSelection compares it to mark the current tab.
			v.setTag(SelectedType.fromString(item.type));
			v.setOnClickListener(this);

			format.formatTextView(v, R.id.icon_button_page_seg5_text, item.text);
			// The icon comes from MediaItem.Type's parser, not SelectedType's, so the button code
			// is read twice by different enums.
			format.formatImageView(v, R.id.button_page_seg_icon, MediaIconFactory.iconForType(MediaItem.Type.fromString(item.type), MediaIconFactory.IconType.BUTTON));

			this.tab_frame.addView(v);
			this.media_tabs.add(v);
		}

	}

	@Override
	public void onClick(View v)
	{
		// Only tab views change the list. Every click, tab or not, still reaches the base class.
		if(media_tabs.contains(v)) 
			selectType((SelectedType) v.getTag());
		
		super.onClick(v);
	}

	private void selectType(SelectedType type){
		if(data != null){
			selectedType = type;
			setButtonSelection(INCLUDE_FANFEEDR);
			// Swaps the adapter to the tab's prebuilt list, and invalidateViews redraws the rows
			// already on screen.
			listAdapter.setItems(this.rows.get(selectedType));
			list.invalidateViews();
		}
	}

	private void setButtonSelection(boolean includeFF)
	{
		// Enum constants compare by identity, so exactly the tab whose tag matches selectedType is
		// marked selected.
		for(View v : this.media_tabs)
			v.setSelected(selectedType == v.getTag());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		MediaRow row = this.listAdapter.itemAtIndex(position);

		// Headers and NO_MEDIA rows ignore taps. Only MEDIA rows start a screen.
		if(row.type == MediaRow.Type.MEDIA){
			// With the exclusive feature on, an exclusive item plays only when the carrier reads
			// as VZW. Carrier U gets the other-carrier popup, and any other result gets the
			// undetected-carrier popup. Items that are not exclusive play normally.
			if (Config.VZW_EXCLUSIVE_ENABLED)
			{
				if (row.item.vzw_exclusive)
				{
					if (CarrierData.getCarrier() == CarrierData.WirelessCarrier.VZW)
					{
						playMediaItem(this, row.item, getResourceId(row.item.type));	
					}
					else if (CarrierData.getCarrier() == CarrierData.WirelessCarrier.U)
					{
						Popup.popup(this, "Verizon Exclusive Content", getResources().getString(R.string.VZW_EXCLUSIVE_ANOTHER_CARRIER));
					}
					else
					{
						Popup.popup(this, "Verizon Exclusive Content", getResources().getString(R.string.VZW_EXCLUSIVE_UNDETECTED_CARRIER));
					}
				}
				else
				{
					playMediaItem(this, row.item, getResourceId(row.item.type));	
				}
				
			}
			else
			{
				playMediaItem(this, row.item, getResourceId(row.item.type));
			}
		}
	}

	/**
	 * Static so other screens can start playback with any Context. major_id is used only for
	 * non-RTMP video and may be null for the other types.
	 */
	public static void playMediaItem(Context context, MediaItem item, String major_id)
	{
		Resources res = context.getResources();

		switch (item.type)
		{
		case NEWS:
		{
			Intent intent = new Intent(context, NewsActivity.class);
			intent.putExtra(NewsActivity.EXTRA_ID, item.id);
			context.startActivity(intent);
			break;
		}
		case VIDEO:
		{
			if (item.url.startsWith("rtmp://"))
			{
				Intent intent = new Intent(context, RtmpWebActivity.class);
				intent.putExtra(WebActivity.EXTRA_URL, item.url);
				intent.putExtra(WebActivity.EXTRA_ANALYTICS_MAJOR, context.getResources().getString(R.string.analytics_res_major_video_live_play));
				intent.putExtra(WebActivity.EXTRA_ANALYTICS_MINOR, item.id);
				context.startActivity(intent);
			}
			else
			if (MP_VIDEO)
			{
				DLog.v("Playing video from VideoTestPlayerActivity");
				Intent intent = new Intent(context, VideoTestPlayerActivity.class);
				intent.putExtra(VideoPlayerActivity.EXTRA_URL, item.url);
				intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MAJOR, major_id);
				intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MINOR, item.id);
				context.startActivity(intent);	
			}
			else
			{
				Intent intent = new Intent(context, VideoPlayerActivity.class);
				intent.putExtra(VideoPlayerActivity.EXTRA_URL, item.url);
				intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MAJOR, major_id);
				intent.putExtra(VideoPlayerActivity.EXTRA_ANALYTICS_MINOR, item.id);
				context.startActivity(intent);	
			}

			break;
		}
		case AUDIO:
		{
			Intent intent = new Intent(context, AudioActivity.class);
			// The item is wrapped in SerializableMediaItem so it can go in the Intent as an extra.
			intent.putExtra(AudioActivity.EXTRA_ITEM, new SerializableMediaItem(item));
			intent.putExtra(AudioActivity.EXTRA_SOCIAL, item.social);
			context.startActivity(intent);
			break;
		}
		case PHOTOS:
		{
			Intent intent = new Intent(context, PhotoThumbsActivity.class);
			intent.putExtra(PhotoThumbsActivity.EXTRA_GALLERY_ID, item.id);
			intent.putExtra(PhotoThumbsActivity.EXTRA_DATE, item.date);
			context.startActivity(intent);			
			break;
		}
		case FANFEEDR:
		{
			Intent intent = new Intent(context, WebActivity.class);
			intent.putExtra(WebActivity.EXTRA_TITLE, item.title);
			intent.putExtra(WebActivity.EXTRA_URL, item.url);
			intent.putExtra(WebActivity.EXTRA_ANALYTICS_MAJOR, res.getString(R.string.analytics_res_major_fanfeedr));
			intent.putExtra(WebActivity.EXTRA_ANALYTICS_MINOR, item.id);
			context.startActivity(intent);
			break;
		}
		case BLOG:
		{
			Intent intent = new Intent(context, BlogActivity.class);
			intent.putExtra(BlogActivity.EXTRA_TYPE, BlogActivity.BlogType.STORY.toString());
			intent.putExtra(BlogActivity.EXTRA_ID, item.id);
			context.startActivity(intent);
			break;
		}
		// Any other item type opens nothing.
		default:
			break;

		}
	}
	
	/**
	 * Gives the video on-demand analytics id for VIDEO and null for every other type.
	 */
	private String getResourceId(MediaItem.Type type)
	{
		String resourceId = null;
		
		switch (type)
		{
		case VIDEO:
		{
			resourceId = getResources().getString(R.string.analytics_res_major_video_vod);
			break;
		}
		default:
		{
			break;
		}
		}
		
		return resourceId;
	}


	@Override
	public void onImageRetreived(String url, Bitmap image, Object tag){

		// The tag is taken to be the MediaItem whose thumbnail was requested.
		MediaItem item = (MediaItem)tag;

		// Rows are found by item id, so a row that has scrolled off or been reused for another
		// item gives null and the image is not drawn.
		View row = this.list.findViewWithTag(item.id);

		if(row != null && image != null){
				format.formatImageView(row, R.id.media_activity_list_item_thumb, image, true);
			}
	}



	@Override
	protected int getAnalyticsMajorResource()
	{
		return R.string.analytics_res_major_media;
	}



}
