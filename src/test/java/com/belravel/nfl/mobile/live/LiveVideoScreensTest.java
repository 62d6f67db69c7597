/*
 * Runs the live video screens against served XML: the camera angle grid, the replay highlights
 * list, the drives list with its plays, and the segmented title bar that swaps drives and replays.
 * The helpers build camera feeds from id, title and url triples, start an activity from an intent,
 * and read a label inside any view. They also make a game-id intent and take the next started
 * intent while checking its target class. Four tests call atVenue first. The other two, one placed
 * away by locate and one with no position set, expect the feed's UnavailableText in a visible
 * overlay.
 */
package com.belravel.nfl.mobile.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belravel.nfl.broncos.R;
import com.belravel.nfl.mobile.gamestats.drive.list.DriveRow;
import com.belravel.nfl.mobile.gamestats.drive.play.PlaysActivity;
import com.belravel.nfl.mobile.live.cameras.CameraSelectionActivity;
import com.belravel.nfl.mobile.live.drive.VideoDriveActivity;
import com.belravel.nfl.mobile.live.highlights.HighlightActivity;
import com.belravel.nfl.mobile.video.VideoPlayerActivity;
import com.belravel.nfl.mobile.web.RtmpWebActivity;
import com.belravel.testing.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveVideoScreensTest extends ScreenTest {

	/**
	 * The first quarter has two drives and the second has none. The list is still expected to give
	 * four rows, header, d1, d2, header, so an empty quarter keeps its header.
	 */
	private static final String DRIVES = "<Drives><UnavailableText>Drives at the stadium only</UnavailableText>"
			+ "<Quarter><Name>1st Quarter</Name>"
			+ "<Drive><Id>d1</Id><Team>DEN</Team><Result>Punt</Result><Summary>3 plays</Summary></Drive>"
			+ "<Drive><Id>d2</Id><Team>KC</Team><Result>Touchdown</Result><Summary>8 plays</Summary></Drive></Quarter>"
			+ "<Quarter><Name>2nd Quarter</Name></Quarter></Drives>";

	/**
	 * Arguments are read in threes as id, title, url. A count that is not a multiple of three
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static String cameras(String... idTitleUrl) {
		StringBuilder xml = new StringBuilder("<Cameras><UnavailableText>Cameras at the stadium only</UnavailableText>");
		for (int i = 0; i < idTitleUrl.length; i += 3)
			xml.append("<Camera><Id>").append(idTitleUrl[i]).append("</Id><Title>").append(idTitleUrl[i + 1])
					.append("</Title><Url>").append(idTitleUrl[i + 2]).append("</Url></Camera>");
		return xml.append("</Cameras>").toString();
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Takes any View, so it can read labels inside an inflated row as well as on an activity.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static Intent game(String id) {
		return new Intent().putExtra(LiveVideoActivity.EXTRA_GAME_ID, id);
	}

	/**
	 * The started intent is taken off the shadow's queue, so each call sees the next one. It
	 * throws a NullPointerException when nothing was started.
	 */
	private static Intent next(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void liveAnglesFillRowsTwoByTwoAndTapOpensThePlayer() throws Exception {
		atVenue();
		// Angle c1 is an http stream, c2 is rtmp and c3 is http, so one test covers both routes
		// and an odd count.
		serve("Live/Cameras.xml", cameras("c1", "End zone", "http://v.invalid/1.m3u8", "c2", "Sideline", "rtmp://v.invalid/2", "c3", "Sky", "http://v.invalid/3.m3u8"));
		CameraSelectionActivity activity = start(CameraSelectionActivity.class, new Intent());
		final ViewGroup frame = (ViewGroup) activity.findViewById(R.id.camera_selection_activity_frame);
		// Three angles fill two rows: c1 and c2 in the first, c3 alone on the left of the second.
		waitFor(() -> frame.getChildCount() == 2);
		// The served file Live/Cameras.xml is fetched at the path ending in a slash.
		assertEquals("/Live/Cameras/", server.gets.get(0));
		View first = frame.getChildAt(0), last = frame.getChildAt(1);
		assertEquals("Sideline", text(first, R.id.camera_selection_row_label_right));
		assertEquals("Sky", text(last, R.id.camera_selection_row_label_left));
		assertEquals(View.VISIBLE, first.findViewById(R.id.camera_selection_row_button_right).getVisibility());
		// The unused right button in the last row is INVISIBLE rather than GONE, so the row keeps
		// its width.
		assertEquals(View.INVISIBLE, last.findViewById(R.id.camera_selection_row_button_right).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.overlay_view).getVisibility());

		first.findViewById(R.id.camera_selection_row_button_left).performClick();
		// The http angle opens the video player with the live major code and the camera id as
		// minor code.
		Intent play = next(activity, VideoPlayerActivity.class);
		assertEquals("http://v.invalid/1.m3u8", play.getStringExtra("Video player activity extra url"));
		assertEquals("VIDEO_LIVE_PLAY", play.getStringExtra("Video player activity extra analytics major res"));
		assertEquals("c1", play.getStringExtra("Video player activity extra analytics minor res"));

		first.findViewById(R.id.camera_selection_row_button_right).performClick();
		// The rtmp angle opens the web screen instead of the player.
		Intent web = next(activity, RtmpWebActivity.class);
		assertEquals("rtmp://v.invalid/2", web.getStringExtra("Web activity extra url"));
		assertEquals("c2", web.getStringExtra("Web activity extra analytics minor res"));
	}

	@Test
	public void outsideTheVenueTheOverlayShowsTheFeedsText() throws Exception {
		locate(39.76, -105.02); // 1.8 km north of the venue
		serve("Live/Cameras.xml", cameras("c1", "End zone", "http://v.invalid/1.m3u8"));
		final CameraSelectionActivity activity = start(CameraSelectionActivity.class, new Intent());
		waitFor(() -> text(activity, R.id.overlay_label).length() > 0);
		assertEquals("Cameras at the stadium only", text(activity, R.id.overlay_label));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.overlay_view).getVisibility());
	}

	@Test
	public void aReplayTappedInTheHighlightsOpensItsAnglesInReplayMode() throws Exception {
		atVenue();
		// Replay 7's angles are served under its own id, which the cameras screen requests when
		// opened in replay mode.
		serve("Live/Replays/G1.xml", "<Replays><Replay><Id>6</Id><Title>Sack</Title></Replay><Replay><Id>7</Id><Title>Touchdown</Title></Replay></Replays>");
		serve("Live/Cameras/7.xml", cameras("r1", "End zone", "http://v.invalid/r1.mp4"));
		HighlightActivity highlights = start(HighlightActivity.class, game("G1"));
		final ListView list = (ListView) highlights.findViewById(R.id.list);
		waitFor(() -> list.getCount() == 2);
		// Position 1 is the second replay, id 7.
		list.performItemClick(null, 1, 1);
		Intent replay = next(highlights, CameraSelectionActivity.class);
		assertEquals("7", replay.getStringExtra(CameraSelectionActivity.EXTRA_REPLAY_ID));

		CameraSelectionActivity cameras = start(CameraSelectionActivity.class, replay);
		final ViewGroup frame = (ViewGroup) cameras.findViewById(R.id.camera_selection_activity_frame);
		waitFor(() -> frame.getChildCount() == 1);
		// The title bar shows the tapped replay's title.
		assertEquals("Touchdown", text(cameras, R.id.titlebar_title));
		frame.getChildAt(0).findViewById(R.id.camera_selection_row_button_left).performClick();
		Intent play = next(cameras, VideoPlayerActivity.class);
		// In replay mode the major code is VIDEO_REPLAY_PLAY instead of the live code.
		assertEquals("VIDEO_REPLAY_PLAY", play.getStringExtra("Video player activity extra analytics major res"));
		assertEquals("r1", play.getStringExtra("Video player activity extra analytics minor res"));
	}

	@Test
	public void drivesListAHeaderPerQuarterAndTapOpensThePlays() throws Exception {
		atVenue();
		serve("GameStats/Drives/G1.xml", DRIVES);
		serve("GameStats/Plays/d2.xml", "<Plays><Play><Time>9:12</Time><Description>Pass for 20 yards</Description></Play></Plays>");
		VideoDriveActivity drives = start(VideoDriveActivity.class, game("G1"));
		final ListView list = (ListView) drives.findViewById(R.id.list);
		waitFor(() -> list.getCount() == 4);
		DriveRow.Type[] types = {DriveRow.Type.QUARTER, DriveRow.Type.DRIVE, DriveRow.Type.DRIVE, DriveRow.Type.QUARTER};
		for (int i = 0; i < types.length; i++) assertEquals(types[i], ((DriveRow) list.getItemAtPosition(i)).type);
		// Row 3 is the empty second quarter's header, and row 2 is KC's touchdown drive.
		assertEquals("2nd Quarter", text(list.getAdapter().getView(3, null, list), R.id.drive_list_header_label));
		assertEquals("Touchdown", text(list.getAdapter().getView(2, null, list), R.id.drive_list_row_result));

		// Tapping position 2 opens the plays for drive d2.
		list.performItemClick(null, 2, 2);
		final PlaysActivity plays = start(PlaysActivity.class, next(drives, PlaysActivity.class));
		final ListView playList = (ListView) plays.findViewById(R.id.list);
		waitFor(() -> playList.getCount() == 1);
		// The last request is for d2's plays, so the plays screen loads by the tapped drive's id.
		assertEquals("/GameStats/Plays/d2", server.gets.get(server.gets.size() - 1));
		assertEquals("Pass for 20 yards", ((TextView) playList.getAdapter().getView(0, null, playList).findViewById(android.R.id.text1)).getText().toString());
	}

	@Test
	public void aGameWithoutDrivesShowsOneRowUnderTheOverlayOutsideTheVenue() throws Exception {
		// With no Quarter elements the list shows a single NO_DRIVES row. With no venue position,
		// the overlay shows the feed's text.
		serve("GameStats/Drives/G2.xml", "<Drives><UnavailableText>Drives at the stadium only</UnavailableText></Drives>");
		final VideoDriveActivity drives = start(VideoDriveActivity.class, game("G2"));
		final ListView list = (ListView) drives.findViewById(R.id.list);
		waitFor(() -> list.getCount() == 1);
		assertEquals(DriveRow.Type.NO_DRIVES, ((DriveRow) list.getItemAtPosition(0)).type);
		assertEquals("Drives at the stadium only", text(drives, R.id.overlay_label));
		assertEquals(View.VISIBLE, drives.findViewById(R.id.overlay_view).getVisibility());
	}

	@Test
	public void theSegmentedTitlebarReplacesTheScreenAndHandsOverGameAndData() throws Exception {
		atVenue();
		serve("GameStats/Drives/G1.xml", DRIVES);
		serve("Live/Replays/G1.xml", "<Replays><Replay><Id>7</Id><Title>Touchdown</Title></Replay></Replays>");
		VideoDriveActivity drives = start(VideoDriveActivity.class, game("G1"));
		final ListView list = (ListView) drives.findViewById(R.id.list);
		waitFor(() -> list.getCount() == 4);
		// The replays segment finishes the drives screen and hands the game id on to the
		// highlights screen.
		drives.findViewById(R.id.live_video_activity_titlebar_segmented_replays).performClick();
		assertTrue(drives.isFinishing());
		Intent toReplays = next(drives, HighlightActivity.class);
		assertEquals("G1", toReplays.getStringExtra(LiveVideoActivity.EXTRA_GAME_ID));

		HighlightActivity highlights = start(HighlightActivity.class, toReplays);
		final ListView replays = (ListView) highlights.findViewById(R.id.list);
		waitFor(() -> replays.getCount() == 1);
		assertTrue(highlights.findViewById(R.id.live_video_activity_titlebar_segmented_replays).isSelected());
		highlights.findViewById(R.id.live_video_activity_titlebar_segmented_drives).performClick();
		// The GET count is taken before going back to drives, to show the return trip adds none.
		int requests = server.gets.size();
		VideoDriveActivity back = start(VideoDriveActivity.class, next(highlights, VideoDriveActivity.class));
		// The four rows show right after setup, without waiting, so the drive data came along with
		// the intent.
		assertEquals(4, ((ListView) back.findViewById(R.id.list)).getCount());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(requests, server.gets.size());
		// The only two requests are the first drives load and the replays load.
		assertEquals(2, requests);
	}
}
