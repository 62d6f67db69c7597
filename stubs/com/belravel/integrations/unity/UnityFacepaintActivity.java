// Stand-in for the embedded Unity facepaint feature, a whole engine that is not rebuilt here: a
// plain screen that says which feature it stands for, and the resolver that opens it for
// yc://feature/UNITY_FACEPAINT_FEATURE, the link the age gate opens at 21+.
package com.belravel.integrations.unity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

public class UnityFacepaintActivity extends Activity {
	public static final String FEATURE = "UNITY_FACEPAINT_FEATURE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Facepaint");
		setContentView(text);
	}

	public static class Resolver extends AbstractYcUrlResolver {
		@Override
		public String[] getFeatures() {
			return new String[] { FEATURE };
		}

		@Override
		public Intent resolve(YCUrl ycUrl, Context context) {
			return new Intent(context, UnityFacepaintActivity.class);
		}
	}
}
