/*
 * Tests the sound board screen. A served two-section feed becomes a list of header and clip rows,
 * and clip ids saved in shared preferences start out rated. Rating a clip posts its stars and
 * records its id, while play and stop drive a MediaPlayer. start writes the rated ids before
 * building the screen so the first load reads them. It also installs a create listener so the test
 * holds the shadow of the player the screen makes. Rows are inflated fresh from the adapter on
 * each call, so checks after a click re-read the row instead of reusing an older view.
 */
package com.belravel.nfl.mobile.fanzone.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;


import com.belravel.nfl.broncos.R;
import com.belravel.nfl.mobile.fanzone.soundboard.list.ClipRow;
import com.belravel.nfl.mobile.fanzone.soundboard.list.ClipRow.RatingMode;
import com.belravel.testing.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

public class SoundBoardScreenTest extends ScreenTest {

	private ActivityController<SoundBoardActivity> screen;
	private ListView list;
	/**
	 * Filled by the create listener with the shadow of the most recently created MediaPlayer.
	 */
	private ShadowMediaPlayer player;

	private String clipUrl(String id) {
		return server.baseUrl() + "/Sound/" + id + ".mp3";
	}

	private void start(String ratedIds) throws Exception {
		// commit() writes synchronously, so the ids are stored before the screen reads them.
		prefs().edit().putString("Soundboard activity preference rated clip ids", ratedIds).commit();
		serve("Sound/Board.xml", "<SoundBoard><Section><Heading>Crowd</Heading>"
				+ "<Clip><Id>7</Id><Title>Chant</Title><Url>" + clipUrl("7") + "</Url></Clip>"
				+ "<Clip><Id>12</Id><Title>Horn</Title><Url>" + clipUrl("12") + "</Url></Clip></Section>"
				+ "<Section><Heading>Team</Heading><Clip><Id>20</Id><Title>Fight song</Title><Url>" + clipUrl("20") + "</Url></Clip></Section></SoundBoard>");
		// The listener must be set before the activity is built, or the screen's player would be
		// created unseen.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
		screen = Robolectric.buildActivity(SoundBoardActivity.class).setup();
		list = screen.get().findViewById(R.id.list);
		waitFor(() -> list.getAdapter().getCount() > 0);
	}

	private SharedPreferences prefs() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getSharedPreferences("Soundboard activity preferences", Context.MODE_PRIVATE);
	}

	private View row(int index) {
		// Builds a new view each call from the item's current state.
		return list.getAdapter().getView(index, null, list);
	}

	private ClipRow item(int index) {
		return (ClipRow) list.getAdapter().getItem(index);
	}

	private static String label(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static boolean shown(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Picks the stars on clip row 2 (Horn) and presses submit. */
	private void rateHorn(float stars) {
		// Clicking rate switches the row into its rating form. The row is fetched again because
		// the old view does not show the new state.
		row(2).findViewById(R.id.sound_board_clip_row_rate).performClick();
		View row = row(2);
		assertTrue(shown(row, R.id.sound_board_clip_row_submit));
		((RatingBar) row.findViewById(R.id.sound_board_clip_row_stars)).setRating(stars);
		row.findViewById(R.id.sound_board_clip_row_submit).performClick();
	}

	@Test
	public void listsAHeaderAndClipRowsPerSectionWithSavedIdsRated() throws Exception {
		start("7");
		// Two section headers plus three clips give five rows: Crowd header, Chant, Horn, Team
		// header, Fight song.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Crowd", label(row(0), R.id.sound_board_header_row_heading));
		assertEquals("Chant", label(row(1), R.id.sound_board_clip_row_title));
		assertEquals("Team", label(row(3), R.id.sound_board_header_row_heading));
		assertEquals("Fight song", label(row(4), R.id.sound_board_clip_row_title));

		// Id 7 was saved, so Chant shows as rated and offers no rate button.
		assertTrue(shown(row(1), R.id.sound_board_clip_row_rated));
		assertTrue(!shown(row(1), R.id.sound_board_clip_row_rate));
		// Horn's id 12 is not saved, so it starts unrated with its rate button showing.
		assertEquals(RatingMode.UNRATED, item(2).mode);
		assertTrue(shown(row(2), R.id.sound_board_clip_row_rate));
	}

	@Test
	public void submittingARatingPostsItMarksTheRowAndRemembersTheId() throws Exception {
		start("7");
		rateHorn(4.5f);
		waitFor(() -> latestDialogMessage() != null);

		assertEquals(1, server.posts.size());
		assertEquals("/Sound/Rate", server.posts.get(0).path);
		// The clip id goes in the PickId element, and the chosen stars are written as 4.5.
		assertEquals("<Rating><PickId>12</PickId><Rating>4.5</Rating></Rating>", server.posts.get(0).body);
		assertEquals("Rating successfully submitted. Thank you for your rating!", latestDialogMessage());
		assertEquals(RatingMode.RATED, item(2).mode);
		assertTrue(shown(row(2), R.id.sound_board_clip_row_rated));
		// The new id is appended to the saved list with a comma, turning "7" into "7,12".
		assertEquals("7,12", prefs().getString("Soundboard activity preference rated clip ids", null));
	}

	@Test
	public void aFailedRatingShowsTheServerErrorAndLeavesTheRowUnrated() throws Exception {
		start("");
		// The server is stopped before rating, so the post cannot connect.
		server.stop();
		rateHorn(2f);
		waitFor(() -> latestDialogMessage() != null);

		assertEquals("The server could not be reached. Please try again later.", latestDialogMessage());
		// After the failure the row stays in its rating form rather than falling back to UNRATED,
		// and the saved ids are left as the empty string.
		assertEquals(RatingMode.RATING, item(2).mode);
		assertEquals("", prefs().getString("Soundboard activity preference rated clip ids", null));
	}

	@Test
	public void playHandsTheClipUrlToThePlayerStopEndsItAndClosingReleasesIt() throws Exception {
		start("");
		// Registers a 5000 ms clip at Horn's URL, so the shadow player accepts that data source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clipUrl("12")), new MediaInfo(5000, 0));
		row(2).findViewById(R.id.sound_board_clip_row_play).performClick();
		// Starting happens after the click returns, so the test waits for the STARTED state.
		waitFor(() -> player.getState() == State.STARTED);

		assertEquals(DataSource.toDataSource(clipUrl("12")), player.getDataSource());
		assertTrue(shown(row(2), R.id.sound_board_clip_row_stop));

		row(2).findViewById(R.id.sound_board_clip_row_stop).performClick();
		assertEquals(State.STOPPED, player.getState());
		assertTrue(shown(row(2), R.id.sound_board_clip_row_play));

		// Tearing the screen down must release the player, which leaves it in END.
		screen.pause().stop().destroy();
		assertEquals(State.END, player.getState());
	}
}
