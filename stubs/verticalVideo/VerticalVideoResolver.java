// Stand-in for the maker's vertical video library's yc:// resolver (package verticalVideo), which
// can't be had here. It opens the player screen it was given, with the URL's parameters as extras.
package verticalVideo;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class VerticalVideoResolver extends AbstractYcUrlResolver {
	private final Class activityClass;

	public VerticalVideoResolver(Class activityClass) {
		this.activityClass = activityClass;
	}

	@Override
	public String[] getFeatures() {
		return new String[] { "VERTICAL_VIDEO" };
	}

	@Override
	public Intent resolve(YCUrl ycUrl, Context context) {
		Intent intent = new Intent(context, activityClass);
		for (String key : ycUrl.getQueryParameterNames()) {
			intent.putExtra(key, ycUrl.getQueryParameter(key));
		}
		return intent;
	}
}
