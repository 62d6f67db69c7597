package com.belravel.common.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fetches pictures by URL in the background and keeps them for the rest of the run.
 */
public class ImageCache {

	public interface ImageCacheListener {
		void onImageRetreived(String url, Bitmap image, Object object);
	}

	private static final Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();

	public static boolean containsImageForUrl(String url) {
		return url != null && cache.containsKey(url);
	}

	public static Bitmap cachedImageForUrl(String url) {
		return url == null ? null : cache.get(url);
	}

	/**
	 * Hands the picture and the caller's object to the listener on the handler's thread; a
	 * picture that can't be had is not reported.
	 */
	public static void retreiveImage(final Handler handler, final String url, final ImageCacheListener listener, final Object object) {
		if (url == null || url.length() == 0) return;
		new Thread() {
			@Override
			public void run() {
				Bitmap image = cache.get(url);
				if (image == null) {
					Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, true);
					if (connection.code == 200) image = BitmapFactory.decodeByteArray(connection.data, 0, connection.data.length);
					if (image == null) {
						DLog.v("No image at " + url);
						return;
					}
					cache.put(url, image);
				}
				final Bitmap result = image;
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onImageRetreived(url, result, object);
					}
				});
			}
		}.start();
	}
}
