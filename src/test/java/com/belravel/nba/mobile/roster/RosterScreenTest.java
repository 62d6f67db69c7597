/*
 * Drives the sorting roster screen under Robolectric against a served three-player roster and
 * checks its rows, title, analytics log line and sort buttons. Each test serves a feed and builds
 * the activity from an intent. It then waits until the rows or an error dialog appear, because
 * loading finishes after setup returns. Only then does it assert or click a sort button. The row
 * labels are read back through the list adapter, so the checks follow what the adapter would show
 * rather than any stored model.
 */
package com.belravel.nba.mobile.roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.nfl.broncos.R;
import com.belravel.testing.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RosterScreenTest extends ScreenTest {

	/**
	 * The served order Zed, Al, Bo matches neither the height order nor the last-name order, so
	 * each sort assertion below can only pass if the list was actually reordered.
	 */
	private static final String ROSTER = "<Roster>"
			+ player("Zed Adams", "Zed", "Adams", "77", "250")
			+ player("Al Young", "Al", "Young", "70", "190")
			+ player("Bo Brown", "Bo", "Brown", "72", "310")
			+ "</Roster>";

	/**
	 * ParticipantId is filled with the last name, so ids stay distinct only while last names
	 * differ. Values are pasted in unescaped, so they must not contain XML markup characters.
	 */
	private static String player(String name, String first, String last, String height, String weight) {
		return "<Player ParticipantId=\"" + last + "\"><ParticipantName>" + name + "</ParticipantName><FirstName>" + first
				+ "</FirstName><LastName>" + last + "</LastName><HeightInches>" + height + "</HeightInches><WeightPounds>"
				+ weight + "</WeightPounds></Player>";
	}

	/**
	 * setup() runs create, start, resume and visible, so the screen has already begun its load
	 * when this returns.
	 */
	private static RedesignedSortRosterActivity open(Intent intent) {
		return Robolectric.buildActivity(RedesignedSortRosterActivity.class, intent).setup().get();
	}

	/** The names in the rows, as the list shows them. */
	private static List<String> names(RedesignedSortRosterActivity activity) {
		// Each row is inflated fresh with a null convertView and its android.R.id.text1 label is
		// read. A row layout without that id makes getText throw a NullPointerException instead of
		// failing an assertion.
		ListView list = activity.findViewById(R.id.roster_list);
		ListAdapter adapter = list.getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			names.add(((TextView) adapter.getView(i, null, list).findViewById(android.R.id.text1)).getText().toString());
		return names;
	}

	@Test
	public void listsTheTeamsRosterAndSortsIt() throws Exception {
		// The served path pairs the preset extra with the team id extra set just below.
		serve("BRONCOS/DEN.xml", ROSTER);
		Intent intent = new Intent().putExtra(RedesignedSortRosterActivity.EXTRA_TEAM_ID, "DEN")
				.putExtra(RedesignedSortRosterActivity.EXTRA_PLAYER_PRESET, "BRONCOS")
				.putExtra("show_sort_buttons", true);
		final RedesignedSortRosterActivity activity = open(intent);
		waitFor(() -> names(activity).size() == 3);
		assertEquals(Arrays.asList("Zed Adams", "Al Young", "Bo Brown"), names(activity));
		assertEquals("Roster", text(activity, R.id.titlebar_title));
		// The analytics log line joins the screen name with the team id extra, giving "screen
		// PLAYER_CARDS/DEN".
		assertTrue(ShadowLog.getLogsForTag(AnalyticsManager.TAG).stream().anyMatch(l -> l.msg.equals("screen PLAYER_CARDS/DEN")));

		// Heights 70 (Al), 72 (Bo) and 77 (Zed) give the ascending order asserted next.
		activity.findViewById(R.id.roster_sort_height).performClick();
		assertEquals(Arrays.asList("Al Young", "Bo Brown", "Zed Adams"), names(activity));
		// The expected order follows the last names Adams, Brown, Young, not the first names.
		activity.findViewById(R.id.roster_sort_name).performClick();
		assertEquals(Arrays.asList("Zed Adams", "Bo Brown", "Al Young"), names(activity));
	}

	@Test
	public void withoutExtrasLoadsTheDefaultPresetWithSortButtons() throws Exception {
		serve("NFL_F1.xml", ROSTER);
		final RedesignedSortRosterActivity activity = open(new Intent());
		waitFor(() -> names(activity).size() == 3);
		// With no extras the first request goes to the default preset path with no team part after
		// the slash.
		assertEquals("/NFL_F1/", server.gets.get(0));
		assertEquals("Roster", text(activity, R.id.titlebar_title));
		// When the show_sort_buttons extra is absent, the buttons stay visible.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.roster_sort_buttons).getVisibility());
	}

	@Test
	public void hidesSortButtonsAndReportsAFailedLoad() throws Exception {
		// Nothing is served here, so the load fails and the test only expects some error dialog,
		// whatever its text.
		final RedesignedSortRosterActivity activity = open(new Intent().putExtra("show_sort_buttons", false));
		waitFor(() -> latestDialogMessage() != null);
		assertNotNull(latestDialogMessage());
		assertEquals(View.GONE, activity.findViewById(R.id.roster_sort_buttons).getVisibility());
	}
}
