package com.belravel.nfl.mobile.more.socialsettings.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.R;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;

/**
 * Holds the app's Facebook session, shared by the screens that post to Facebook.
 */
public class FacebookManager {

	private static final String[] PERMISSIONS = { "publish_stream" };

	private static Facebook facebook;

	/**
	 * True when there is a session to post with. Otherwise the sign-in opens and false is
	 * returned, so the user shares again once signed in.
	 */
	public static boolean checkAuthorization(final Activity activity) {
		if (facebook == null) facebook = new Facebook(activity.getString(R.string.facebook_app_id));
		if (facebook.isSessionValid()) return true;

		facebook.authorize(activity, PERMISSIONS, new Facebook.DialogListener() {
			@Override
			public void onComplete(Bundle values) {
				DLog.v("Facebook", "Signed in");
			}

			@Override
			public void onFacebookError(FacebookError e) {
				Popup.popup(activity, "Facebook", "Could not sign in to Facebook: " + e.getMessage());
			}

			@Override
			public void onError(DialogError e) {
				Popup.popup(activity, "Facebook", "Could not sign in to Facebook: " + e.getMessage());
			}

			@Override
			public void onCancel() {
			}
		});
		return false;
	}

	/** The session; checkAuthorization has made it. */
	public static Facebook getFacebook() {
		return facebook;
	}
}
