// Stand-in for the Lava library's yc:// action resolver (com.belravel.lava), which can't be had
// here. It answers the LAVA action by going back to the home screen Lava was given at start.
package com.belravel.lava;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class LavaResolver extends AbstractYcUrlResolver {
	@Override
	public String[] getFeatures() {
		return new String[] { "LAVA" };
	}

	@Override
	public Intent resolve(YCUrl ycUrl, Context context) {
		if (LavaIntegration.getHomeActivityClass() == null) return null;
		return new Intent(context, LavaIntegration.getHomeActivityClass());
	}
}
