package com.belravel.testing;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.common.android.util.config.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import contentserver.ContentServer;

/**
 * The README's start command, not a test: runs the app under Robolectric with the content server
 * stand-in serving a folder, starts the launcher (or the screen named by -Dscreen, with the
 * string extras of -Dextras="key=value;key=value") and prints the texts the screen shows. With
 * -Dlocation=LAT,LON the location permission is granted and the location service has that fix.
 * Skipped unless -Dfeeds names the folder:
 *   mvn -B -o test -Dtest=StartApp -Dfeeds=FOLDER [-Dscreen=CLASS] [-Dextras=...] [-Dlocation=LAT,LON]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		String feeds = System.getProperty("feeds");
		assumeTrue("-Dfeeds names the folder to serve", feeds != null && !feeds.isEmpty());
		ContentServer server = new ContentServer(new File(feeds), 0);
		try {
			BaseConfig.BASE_URL = server.baseUrl();
			ModernOnboardingManager.init(RuntimeEnvironment.getApplication(), BaseConfig.BASE_URL);
			String location = System.getProperty("location", "");
			if (!location.isEmpty()) {
				String[] latLon = location.split(",");
				ScreenTest.locate(Double.parseDouble(latLon[0].trim()), Double.parseDouble(latLon[1].trim()));
			}

			String screen = System.getProperty("screen", "");
			Intent intent;
			if (screen.isEmpty()) {
				intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			} else {
				intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(screen));
			}
			for (String extra : System.getProperty("extras", "").split(";")) {
				int eq = extra.indexOf('=');
				if (eq > 0) intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
			}
			@SuppressWarnings("unchecked")
			Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();

			// Let background loads finish: run the main looper until the texts stay the same for a second.
			List<String> texts = null;
			long end = System.currentTimeMillis() + 15000, stableSince = 0;
			while (texts == null || System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 1000) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
				List<String> now = new ArrayList<String>();
				collectTexts(activity.getWindow().getDecorView(), now);
				if (!now.equals(texts)) {
					texts = now;
					stableSince = System.currentTimeMillis();
				}
			}
			System.out.println("== " + activityClass.getName() + " (feeds from " + server.baseUrl() + ")");
			for (String text : texts) System.out.println(text);
			for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
				System.out.println("== opened " + (next.getComponent() != null ? next.getComponent().getClassName() : next.getAction()));
			}
			System.out.println("== requests: " + server.gets);
		} finally {
			server.stop();
		}
	}

	private static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
		}
	}
}
