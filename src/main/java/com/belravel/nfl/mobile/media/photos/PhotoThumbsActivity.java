/*
 * Loads a gallery by the id extra and shows its photos' thumbnail URLs in a grid, with the title
 * taken from the date extra. A cell shows the cached image when ImageCache holds one. Otherwise it
 * shows the generic image and asks ImageCache to fetch the real one. Each finished fetch redraws
 * the grid, so the cell then picks up the cached copy.
 */
package com.belravel.nfl.mobile.media.photos;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.android.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.media.MediaIconFactory;

import java.util.ArrayList;

/**
 * A photo gallery loaded by its id: a grid of the photos' thumbnails, under the gallery's date.
 */
public class PhotoThumbsActivity extends LoadingActivity implements ImageCache.ImageCacheListener {

	public static final String EXTRA_GALLERY_ID = "Photo thumbs activity extra gallery id";
	public static final String EXTRA_DATE = "Photo thumbs activity extra date";

	//NODES
	private static final String NODE_PHOTO = "Photo";
	private static final String NODE_THUMB = "ThumbUrl";

	private ArrayList<String> thumbUrls;
	private ThumbAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the inherited title field holds the date before creation
		// continues.
		mTitle = getIntent().getStringExtra(EXTRA_DATE);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.photo_thumbs_activity);
		adapter = new ThumbAdapter();
		((GridView) findViewById(R.id.photo_thumbs_grid)).setAdapter(adapter);
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_PHOTO_GALLERY;
	}

	@Override
	protected String getLoadingId() {
		return getIntent().getStringExtra(EXTRA_GALLERY_ID);
	}

	@Override
	protected void loadWithNode(Node node) {
		ArrayList<String> urls = new ArrayList<String>();
		// One URL per Photo node, in feed order, so grid position n shows the nth photo's
		// thumbnail.
		for (Node photo : node.getChildrenWithName(NODE_PHOTO))
			urls.add(photo.getTextForChild(NODE_THUMB));
		thumbUrls = urls;
	}

	@Override
	protected void populate() {
		adapter.setItems(thumbUrls);
	}

	public void onImageRetreived(String url, Bitmap image, Object tag) {
		// Any fetched image redraws all visible cells, not just the one whose URL arrived; url and
		// tag go unused because getView re-reads the cache.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_photos;
	}

	@Override
	protected String getAnalyticsMinorString() {
		return getLoadingId();
	}

	/** One thumbnail per photo; the generic thumbnail shows until the photo's has been fetched. */
	private class ThumbAdapter extends ArrayListAdapter<String> {
		ThumbAdapter() {
			super(PhotoThumbsActivity.this, new ArrayList<String>());
		}

		@Override
		protected View getView(View convertView, String url, int index) {
			if (convertView == null) convertView = inflate.inflate(R.layout.photo_thumbs_item, null);
			ImageView thumb = (ImageView) convertView.findViewById(R.id.photo_thumbs_item_image);
			if (ImageCache.containsImageForUrl(url)) format.formatImageView(thumb, ImageCache.cachedImageForUrl(url));
			else {
				format.formatImageView(thumb, MediaIconFactory.getGenericBitmap(context));
				// The fetch reports back through the main handler to this activity with no tag.
				// Until then the cell keeps the generic image.
				ImageCache.retreiveImage(mainHandler, url, PhotoThumbsActivity.this, null);
			}
			return convertView;
		}
	}
}
