/*
 * Covers the draft results board with its four filter popups, and the draft contest form with its
 * segmented title bar. results serves a four-pick board, where only Denver has a team review, and
 * waits until all four rows show. filter taps a filter button and clicks the popup item whose text
 * equals the value. It then idles the main looper so the list has refreshed before rows reads it.
 * rows turns the adapter back into pick ids, with "team X" standing for the analysis row that
 * appears once a team filter is set. The contest tests type into fields by id, submit through the
 * title bar's left button, and read the dialogs and posts the test server recorded.
 */
package com.belravel.nfl.mobile.fanzone.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belravel.nfl.broncos.R;
import com.belravel.nfl.mobile.fanzone.draft.analysis.PickAnalysisActivity;
import com.belravel.nfl.mobile.fanzone.draft.analysis.TeamAnalysisActivity;
import com.belravel.nfl.mobile.fanzone.draft.contest.DraftContestActivity;
import com.belravel.nfl.mobile.fanzone.draft.results.DraftResultsActivity;
import com.belravel.nfl.mobile.fanzone.draft.results.list.DraftResultsAdapter;
import com.belravel.nfl.mobile.fanzone.draft.results.list.DraftResultsRow;
import com.belravel.testing.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import contentserver.ContentServer;

public class DraftScreensTest extends ScreenTest {

	/**
	 * Picks 11 and 12 are round 1, 21 is round 2 and 31 is round 3. Positions and colleges cross
	 * between teams, so WR with Ohio State selects exactly 12 and 21. Only DEN has a Team element
	 * with a review.
	 */
	private static final String BOARD = "<Draft>"
			+ pick("11", "1", "DEN", "QB", "Alabama") + pick("12", "1", "KC", "WR", "Ohio State")
			+ pick("21", "2", "DEN", "WR", "Ohio State") + pick("31", "3", "KC", "QB", "Alabama")
			+ "<Team><Id>DEN</Id><Name>Denver</Name><Review><Stars>4</Stars></Review></Team></Draft>";

	/**
	 * The id doubles as the pick number, and the player name is "Player " plus the id.
	 */
	private static String pick(String id, String round, String team, String pos, String college) {
		return "<Pick><Id>" + id + "</Id><Round>" + round + "</Round><Number>" + id + "</Number><Team>" + team
				+ "</Team><Name>Player " + id + "</Name><Position>" + pos + "</Position><College>" + college + "</College></Pick>";
	}

	private DraftResultsActivity results() throws Exception {
		serve("Draft/Results.xml", BOARD);
		DraftResultsActivity activity = Robolectric.buildActivity(DraftResultsActivity.class).setup().get();
		// With no filter set there is no analysis row, so the four rows are just the four picks.
		waitFor(() -> list(activity).getAdapter().getCount() == 4);
		return activity;
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	/** The rows shown: pick ids, and "team X" for the analysis row. */
	private static List<String> rows(Activity activity) {
		// The cast assumes the results list always uses DraftResultsAdapter.
		DraftResultsAdapter adapter = (DraftResultsAdapter) list(activity).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			DraftResultsRow row = adapter.itemAtIndex(i);
			// Analysis rows carry a team and pick rows carry a pick, so each branch reads only the
			// member its type fills.
			rows.add(row.type == DraftResultsRow.Type.ANALYSIS ? "team " + row.team.id : row.pick.id);
		}
		return rows;
	}

	/** Taps the filter button and picks the value in its list popup. */
	private static void filter(Activity activity, int button, String value) {
		activity.findViewById(button).performClick();
		// The latest alert dialog is the popup that the click just opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter items = dialog.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if (items.getItem(i).toString().equals(value)) {
				shadowOf(dialog).clickOnItem(i);
				// Idling runs the work posted by the item click, so the list has been refiltered
				// before this returns.
				shadowOf(android.os.Looper.getMainLooper()).idle();
				return;
			}
		}
		// Failing here keeps a misspelled value from silently leaving the filter unchanged.
		throw new AssertionError("no " + value + " in the popup");
	}

	@Test
	public void roundAndTeamFiltersAndTheTeamAnalysisRow() throws Exception {
		DraftResultsActivity activity = results();
		filter(activity, R.id.draft_results_filter_round, "1");
		assertEquals(List.of("11", "12"), rows(activity));

		filter(activity, R.id.draft_results_filter_team, "DEN");
		// Filters combine: team DEN within round 1 leaves pick 11, with DEN's analysis row placed
		// above it.
		assertEquals(List.of("team DEN", "11"), rows(activity));
		// The filter button's label shows the chosen team.
		assertEquals("DEN", text(activity, R.id.draft_results_filter_team));

		// Row 0 is the analysis row, and tapping it opens the team analysis for DEN.
		list(activity).getAdapter().getView(0, null, list(activity)).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(TeamAnalysisActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("DEN", opened.getStringExtra(TeamAnalysisActivity.EXTRA_ID));

		filter(activity, R.id.draft_results_filter_team, "All");
		filter(activity, R.id.draft_results_filter_round, "All");
		// Resetting both filters to "All" restores the full board in served order.
		assertEquals(List.of("11", "12", "21", "31"), rows(activity));
	}

	@Test
	public void positionAndCollegeFiltersAndTappingAPick() throws Exception {
		DraftResultsActivity activity = results();
		filter(activity, R.id.draft_results_filter_position, "WR");
		filter(activity, R.id.draft_results_filter_college, "Ohio State");
		assertEquals(List.of("12", "21"), rows(activity));
		filter(activity, R.id.draft_results_filter_team, "DEN");
		// Adding team DEN drops KC's pick 12 and puts the analysis row first.
		assertEquals(List.of("team DEN", "21"), rows(activity));

		// Position 1 is pick 21, because position 0 is now the analysis row.
		list(activity).performItemClick(null, 1, 1);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(PickAnalysisActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("21", opened.getStringExtra(PickAnalysisActivity.EXTRA_ID));
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void submit(Activity activity) {
		// On the contest screen the title bar's left button is the submit action.
		activity.findViewById(R.id.titlebar_left).performClick();
	}

	@Test
	public void contestRefusesTheFirstEmptyField() throws Exception {
		DraftContestActivity activity = Robolectric.buildActivity(DraftContestActivity.class).setup().get();
		type(activity, R.id.draft_contest_input_name, "Pat Fan");
		type(activity, R.id.draft_contest_input_player_name, "Player 11");
		submit(activity);
		// Name and player name are filled, so the first empty field in form order is the email.
		assertEquals("Please enter your email address", latestDialogMessage());
		assertTrue(server.posts.isEmpty());
	}

	@Test
	public void theBoardSegmentReplacesTheContestAndTheContestSegmentStays() throws Exception {
		DraftContestActivity activity = Robolectric.buildActivity(DraftContestActivity.class).setup().get();
		// The contest segment starts selected, and tapping it again starts nothing.
		assertTrue(activity.findViewById(R.id.draft_activity_titlebar_segmented_contest).isSelected());
		activity.findViewById(R.id.draft_activity_titlebar_segmented_contest).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.draft_activity_titlebar_segmented_board).performClick();
		// The board segment starts the results screen and finishes this one, so the two replace
		// each other.
		assertEquals(DraftResultsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void contestPicksAPositionSubmitsOnceAndRefusesASecondEntry() throws Exception {
		DraftContestActivity activity = Robolectric.buildActivity(DraftContestActivity.class).setup().get();
		type(activity, R.id.draft_contest_input_name, "Pat Fan");
		type(activity, R.id.draft_contest_input_email, "pat@example.com");
		type(activity, R.id.draft_contest_input_phone, "555 0100");
		type(activity, R.id.draft_contest_input_player_name, "Player 11");
		type(activity, R.id.draft_contest_input_player_college, "Alabama");

		// The position picker is a dialog with its own list. Choosing an item takes effect only
		// after the positive button, and then the idle lets the field update.
		activity.findViewById(R.id.draft_contest_input_player_position).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((ListView) shadowOf(picker).getView().findViewById(R.id.position_picker_view_list)).performItemClick(null, 3, 3);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("WR", text(activity, R.id.draft_contest_input_player_position));

		submit(activity);
		waitFor(() -> "Thank you for your contest entry".equals(latestDialogMessage()));
		// The device id stored in the draft preferences must be the one sent first in the body.
		String device = activity.getSharedPreferences("Draft activity preferences file", 0)
				.getString("Draft activity preference device id", null);
		ContentServer.Post post = server.posts.get(0);
		assertEquals("/Feedback/Submit", post.path);
		// The body is passed as the message so a mismatch shows the whole posted XML.
		assertTrue(post.body, post.body.startsWith("<Contest><Device>" + device + "</Device><Name>Pat Fan</Name>"));
		assertTrue(post.body, post.body.contains("<Player><Name>Player 11</Name><College>Alabama</College><Position>WR</Position></Player>"));

		// the worker clears its in-flight flag just after queuing the popup
		waitFor(() -> !ReflectionHelpers.<Boolean>getField(activity, "submitting"));
		submit(activity);
		waitFor(() -> latestDialogMessage().startsWith("You have already submitted"));
		// The server saw two posts, so the second entry is sent, and the refusal appears after
		// that request.
		assertEquals(2, server.posts.size());
	}
}
