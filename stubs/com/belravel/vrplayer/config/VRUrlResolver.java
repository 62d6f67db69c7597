// Stand-in for the VR player library's yc:// resolver, which can't be had here. Without the
// player, the feature opens the video its "url" parameter names, titled as the player was set up.
package com.belravel.vrplayer.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class VRUrlResolver extends AbstractYcUrlResolver {
	private final String feature;

	public VRUrlResolver(String feature) {
		this.feature = feature;
	}

	@Override
	public String[] getFeatures() {
		return new String[] { feature };
	}

	@Override
	public Intent resolve(YCUrl ycUrl, Context context) {
		String url = ycUrl.getQueryParameter("url");
		if (url == null || url.isEmpty()) return null;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.putExtra(Intent.EXTRA_TITLE, Config.getActivityTitle());
		return intent;
	}
}
