package com.belravel.common.android.onboarding.modern;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nfl.broncos.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The onboarding pages from the content server's onboarding feed. The instance is published
 * once the feed is loaded (and stays empty when it can't be); pages the user has seen are kept
 * on the device and are not due again.
 */
public class ModernOnboardingManager implements OnboardingConfig {
	private static final String PREFS = "modern onboarding";
	private static final String KEY_SEEN = "seen pages";

	private static final MutableLiveData<ModernOnboardingManager> instance = new MutableLiveData<ModernOnboardingManager>();

	private final SharedPreferences prefs;
	private final List<Page> pages = new ArrayList<Page>();

	public static class Page {
		public final String id;
		public final String title;
		public final String text;

		Page(Node node) {
			id = node.getTextForChild("Id");
			title = node.getTextForChild("Title");
			text = node.getTextForChild("Text");
		}
	}

	ModernOnboardingManager(Context context, Node feed) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		for (Node page : feed.getChildrenWithName("Page")) {
			pages.add(new Page(page));
		}
	}

	public static LiveData<ModernOnboardingManager> getInstance() {
		return instance;
	}

	/** Loads the feed from the base URL in the background and publishes the manager for it. */
	public static void init(Context context, final String baseUrl) {
		final Context appContext = context.getApplicationContext();
		final String url = baseUrl + appContext.getString(R.string.LOADING_PATH_ONBOARDING);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, false);
				if (connection.code != 200) {
					DLog.v("Onboarding", "No onboarding feed at " + url + " (" + connection.code + ")");
					return;
				}
				try {
					instance.postValue(new ModernOnboardingManager(appContext, NodeFactory.nodeFromBytes(connection.data)));
				} catch (Exception e) {
					DLog.e("Onboarding feed not read from " + url, e);
				}
			}
		}, "onboarding").start();
	}

	/** The pages the user has not seen yet. */
	public List<Page> getPagesToShow() {
		Set<String> seen = prefs.getStringSet(KEY_SEEN, new HashSet<String>());
		List<Page> toShow = new ArrayList<Page>();
		for (Page page : pages) {
			if (!seen.contains(page.id)) toShow.add(page);
		}
		return toShow;
	}

	@Override
	public boolean hasOnBoardingPagesToShow() {
		return !getPagesToShow().isEmpty();
	}

	public void markPagesShown() {
		Set<String> seen = new HashSet<String>(prefs.getStringSet(KEY_SEEN, new HashSet<String>()));
		for (Page page : pages) seen.add(page.id);
		prefs.edit().putStringSet(KEY_SEEN, seen).apply();
	}
}
