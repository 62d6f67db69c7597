// Stand-in base for the Ticketmaster library's yc:// resolvers, which can't be had here. Without
// the Ticketmaster screens, a ticket feature opens the page its "url" parameter names (relative
// ones on the base URL the library was given), or nothing when there is none.
package com.belravel.integrations.ticketmaster.resolver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.ticketmaster.TMConfigManager;

abstract class TicketmasterUrlResolver extends AbstractYcUrlResolver {
	private final String feature;

	TicketmasterUrlResolver(String feature) {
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
		if (!url.contains("://") && TMConfigManager.getBaseUrl() != null) url = TMConfigManager.getBaseUrl() + url;
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}
}
