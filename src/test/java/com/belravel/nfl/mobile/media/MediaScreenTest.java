/*
 * Serves XML media feeds to MediaActivity under Robolectric and checks the list it builds: the
 * rows each tab holds, what a row shows, and which screen and extras a tap on each row starts.
 * open must run first, because it sets the activity and list fields that every other helper reads.
 * One test turns on the static exclusive-content gate and sets the carrier name, and resetGate
 * turns the gate off after each test. A last test checks that the icon table covers every pair of
 * item type and icon kind.
 */
package com.belravel.nfl.mobile.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belravel.nfl.broncos.R;
import com.belravel.nfl.mobile.media.audio.AudioActivity;
import com.belravel.nfl.mobile.media.blogs.BlogActivity;
import com.belravel.nfl.mobile.media.data.MediaItem;
import com.belravel.nfl.mobile.media.data.SerializableMediaItem;
import com.belravel.nfl.mobile.media.list.MediaRow;
import com.belravel.nfl.mobile.media.news.NewsActivity;
import com.belravel.nfl.mobile.media.photos.PhotoThumbsActivity;
import com.belravel.nfl.mobile.util.config.Config;
import com.belravel.nfl.mobile.video.VideoPlayerActivity;
import com.belravel.nfl.mobile.web.RtmpWebActivity;
import com.belravel.testing.ScreenTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MediaScreenTest extends ScreenTest {

	/**
	 * Builds one feed Item element. The date is always "Sep 12", which the photo tap expects back,
	 * and the social fields come from the id: id "n1" gives Twitter "tn1" and Text "sn1".
	 */
	private static String item(String type, String id, String url, String title, boolean exclusive) {
		return "<Item Type=\"" + type + "\"><Id>" + id + "</Id><MediaUrl>" + url + "</MediaUrl><Date>Sep 12</Date><Title>" + title
				+ "</Title><Exclusive>" + exclusive + "</Exclusive><Social><Twitter>t" + id + "</Twitter><Text>s" + id + "</Text></Social></Item>";
	}

	/**
	 * Four tab buttons in the order All, News, Video, Photos, and one "Latest" group of seven
	 * items. The two V items differ only in URL scheme, and the first test expects no row for the
	 * F item.
	 */
	private static final String FEED = "<Media><Buttons><Button Type=\"L\">All</Button><Button Type=\"N\">News</Button>"
			+ "<Button Type=\"V\">Video</Button><Button Type=\"G\">Photos</Button></Buttons>"
			+ "<Group><Heading>Latest</Heading>" + item("N", "n1", "", "Recap", false) + item("V", "v1", "http://x/v.mp4", "Highlights", false)
			+ item("V", "v2", "rtmp://x/live", "Live", false) + item("A", "a1", "http://x/a.mp3", "Radio", false)
			+ item("G", "g1", "", "Gallery", false) + item("B", "b1", "", "Blog", false) + item("F", "f1", "http://x/f", "Fan", false)
			+ "</Group></Media>";

	private MediaActivity activity;
	private ListView list;

	@After
	public void resetGate() {
		// The gate is a static field, so leaving it on would carry into later tests that run in
		// the same JVM.
		Config.VZW_EXCLUSIVE_ENABLED = false;
	}

	private void open(String feed) throws Exception {
		serve("Media/Long.xml", feed);
		// setup takes the activity through create, start and resume, so the feed is served before
		// this line for the first load to find it.
		activity = Robolectric.buildActivity(MediaActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.list);
		// Rows arrive from a background load, so this runs the main looper until the adapter has
		// at least one row and fails after ten seconds.
		waitFor(() -> list.getAdapter().getCount() > 0);
	}

	private MediaRow row(int i) {
		return (MediaRow) list.getAdapter().getItem(i);
	}

	/**
	 * Sums up the list as space-separated names. A media row gives its item's type and any other
	 * row gives its row type, e.g. "HEADER VIDEO VIDEO".
	 */
	private String types() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			MediaRow r = row(i);
			s.append(r.type == MediaRow.Type.MEDIA ? r.item.type.toString() : r.type.toString()).append(' ');
		}
		return s.toString().trim();
	}

	/**
	 * Child i follows the order of the feed's Button elements, so in FEED 0 is All and 2 is Video.
	 */
	private void tab(int i) {
		((LinearLayout) activity.findViewById(R.id.media_activity_tab_frame)).getChildAt(i).performClick();
	}

	/**
	 * Clicks the row at position with no view and returns the next intent the activity started, or
	 * null when the tap started none. The intent is consumed, so a later tap does not see it.
	 */
	private Intent tap(int position) {
		list.performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void tabsHoldTheirRowsAndEachItemOpensItsScreen() throws Exception {
		open(FEED);
		LinearLayout tabs = (LinearLayout) activity.findViewById(R.id.media_activity_tab_frame);
		assertEquals(4, tabs.getChildCount());
		assertTrue(tabs.getChildAt(0).isSelected());
		// Row 0 is the group heading, and the rows after it follow feed order.
		assertEquals("HEADER NEWS VIDEO VIDEO AUDIO PHOTOS BLOG", types());
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("Latest", ((TextView) header.findViewById(R.id.list_item_header_simple_header)).getText().toString());
		View media = list.getAdapter().getView(2, null, list);
		assertEquals("Highlights", ((TextView) media.findViewById(R.id.media_activity_list_item_title)).getText().toString());

		// The Video tab keeps the heading and both V items.
		tab(2);
		assertTrue(tabs.getChildAt(2).isSelected());
		assertEquals("HEADER VIDEO VIDEO", types());
		// Back to All, so that positions 1 to 6 in the taps below match the row list checked
		// above.
		tab(0);

		Intent news = tap(1);
		assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("n1", news.getStringExtra(NewsActivity.EXTRA_ID));

		Intent video = tap(2);
		assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://x/v.mp4", video.getStringExtra("Video player activity extra url"));
		assertEquals("VIDEO_VOD", video.getStringExtra("Video player activity extra analytics major res"));
		assertEquals("v1", video.getStringExtra("Video player activity extra analytics minor res"));

		// Same type as row 2 but with an rtmp URL, which opens the web screen with the live
		// analytics key instead of the player.
		Intent rtmp = tap(3);
		assertEquals(RtmpWebActivity.class.getName(), rtmp.getComponent().getClassName());
		assertEquals("rtmp://x/live", rtmp.getStringExtra("Web activity extra url"));
		assertEquals("VIDEO_LIVE_PLAY", rtmp.getStringExtra("Web activity extra analytics major res"));

		Intent audio = tap(4);
		assertEquals(AudioActivity.class.getName(), audio.getComponent().getClassName());
		assertEquals("http://x/a.mp3", ((SerializableMediaItem) audio.getSerializableExtra("Audio activity extra item")).url);

		Intent photos = tap(5);
		assertEquals(PhotoThumbsActivity.class.getName(), photos.getComponent().getClassName());
		assertEquals("g1", photos.getStringExtra("Photo thumbs activity extra gallery id"));
		assertEquals("Sep 12", photos.getStringExtra("Photo thumbs activity extra date"));

		Intent blog = tap(6);
		assertEquals(BlogActivity.class.getName(), blog.getComponent().getClassName());
		assertEquals("STORY", blog.getStringExtra("blog article extra type"));
		assertEquals("b1", blog.getStringExtra("blog article extra article id"));

		tap(0);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Sets the operator name that the shadow telephony service reports. The exclusive checks below
	 * vary only this.
	 */
	private void operator(String name) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName(name);
	}

	@Test
	public void verizonExclusiveItemsPlayOnlyOnVerizonAndEmptyTabsShowNoMedia() throws Exception {
		Config.VZW_EXCLUSIVE_ENABLED = true;
		// Only an All and an Audio tab, and one exclusive video, so under All that video is row 1.
		open("<Media><Buttons><Button Type=\"L\">All</Button><Button Type=\"A\">Audio</Button></Buttons><Group><Heading>Live</Heading>"
				+ item("V", "v9", "http://x/e.mp4", "Exclusive", true) + "</Group></Media>");
		View media = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, media.findViewById(R.id.media_activity_list_item_verizon).getVisibility());

		operator("Verizon Wireless");
		assertEquals(VideoPlayerActivity.class.getName(), tap(1).getComponent().getClassName());

		// Any other carrier name opens nothing and shows a dialog instead.
		operator("T-Mobile");
		assertNull(tap(1));
		assertEquals(activity.getString(R.string.VZW_EXCLUSIVE_ANOTHER_CARRIER), latestDialogMessage());

		operator("");
		// Clears the earlier dialog so that the message read next comes from this tap.
		ShadowAlertDialog.reset();
		assertNull(tap(1));
		assertEquals(activity.getString(R.string.VZW_EXCLUSIVE_UNDETECTED_CARRIER), latestDialogMessage());

		// Tab 1 is Audio, which has no items, so the list holds a single NO_MEDIA row. Tapping
		// that row starts nothing and shows no dialog.
		tab(1);
		assertEquals("NO_MEDIA", types());
		ShadowAlertDialog.reset();
		assertNull(tap(0));
		assertNull(latestDialogMessage());
	}

	@Test
	public void everyTypeHasAnIconOfEachKind() {
		// A resource id of 0 means no resource, so each item type must map to a real resource for
		// every icon kind.
		for (MediaItem.Type type : MediaItem.Type.values())
			for (MediaIconFactory.IconType kind : MediaIconFactory.IconType.values())
				assertTrue(type + " " + kind, MediaIconFactory.iconForType(type, kind) != 0);
	}
}
