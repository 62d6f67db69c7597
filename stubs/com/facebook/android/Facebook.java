/*
 * Stand-in for the old Facebook Android API (com.facebook.android.Facebook), which no served
 * package has. There is no Facebook to reach here: authorize signs in at once and a dialog with
 * a session reports the parameters it was handed as completed. Not the real API.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Facebook {

	/** What a Facebook dialog (sign-in, feed post) reports when it closes. */
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final String appId;
	private String accessToken;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		accessToken = "stand-in-" + appId;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		if (!isSessionValid()) {
			listener.onFacebookError(new FacebookError("No session for the " + action + " dialog"));
			return;
		}
		listener.onComplete(new Bundle(parameters));
	}
}
