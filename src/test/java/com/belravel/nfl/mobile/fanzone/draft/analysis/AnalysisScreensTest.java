/*
 * Checks that the team and pick analysis screens load their served article, show its parts in the
 * right views with the title in the title bar, and report a failed load with a dialog. team builds
 * the team screen step by step instead of using setup(), so one saved Bundle can reach both create
 * and postCreate. The restore test relies on that to show a rebuilt screen keeps its text without
 * asking the server again.
 */
package com.belravel.nfl.mobile.fanzone.draft.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belravel.nfl.broncos.R;
import com.belravel.testing.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AnalysisScreensTest extends ScreenTest {

	private static final String TEAM = "<Team><Id>DEN</Id><Team>Denver</Team><Title>Broncos draft</Title>"
			+ "<Description>Needs: pass rush</Description><Text>A solid class.</Text></Team>";

	/**
	 * Passing null makes a fresh start, while a filled Bundle makes a restore.
	 */
	private ActivityController<TeamAnalysisActivity> team(Bundle saved) {
		Intent intent = new Intent().putExtra(TeamAnalysisActivity.EXTRA_ID, "DEN");
		return Robolectric.buildActivity(TeamAnalysisActivity.class, intent).create(saved).start().postCreate(saved).resume().visible();
	}

	@Test
	public void teamAnalysisShowsTheServedTeamAndRestoresWithoutReloading() throws Exception {
		serve("Draft/Team/DEN.xml", TEAM);
		final TeamAnalysisActivity activity = team(null).get();
		waitFor(() -> text(activity, R.id.draft_team_content).length() > 0);
		assertEquals("Needs: pass rush", text(activity, R.id.draft_team_needs));
		assertEquals("A solid class.", text(activity, R.id.draft_team_content));
		assertEquals("Broncos draft", text(activity, R.id.titlebar_title));
		float textSize = ((TextView) activity.findViewById(R.id.draft_team_content)).getTextSize();
		// The article text size is the class constant scaled by screen density. For example, a
		// constant of 16 at density 2 would give 32 pixels, within a 0.01 tolerance.
		assertEquals(TeamAnalysisActivity.DEFAULT_ARTICLE_TEXT_SIZE * activity.getResources().getDisplayMetrics().density, textSize, 0.01f);

		Bundle saved = new Bundle();
		activity.onSaveInstanceState(saved);
		// The GET count taken before the restore lets the check below prove that no new request
		// was made.
		int requests = server.gets.size();
		TeamAnalysisActivity restored = team(saved).get();
		assertEquals("A solid class.", text(restored, R.id.draft_team_content));
		assertEquals(requests, server.gets.size());
	}

	@Test
	public void pickAnalysisShowsThePickAndItsRating() throws Exception {
		serve("Draft/Pick/12.xml", "<Pick><Id>12</Id><Name>J. Smith</Name><Title>Round 1, pick 12</Title>"
				+ "<Description>Edge rusher</Description><Text>Quick first step.</Text><Rating><Stars>3.5</Stars></Rating></Pick>");
		// The extra is set by its literal key.
		Intent intent = new Intent().putExtra("pick analysis article extra pick id", "12");
		final PickAnalysisActivity activity = Robolectric.buildActivity(PickAnalysisActivity.class, intent).setup().get();
		waitFor(() -> text(activity, R.id.pick_analysis_name).length() > 0);
		assertEquals("J. Smith", text(activity, R.id.pick_analysis_name));
		assertEquals("Quick first step.", text(activity, R.id.pick_analysis_content));
		assertEquals("Round 1, pick 12", text(activity, R.id.titlebar_title));
		// The rating bar shows exactly the 3.5 stars served.
		assertEquals(3.5f, ((RatingBar) activity.findViewById(R.id.pick_analysis_rating)).getRating(), 0f);
	}

	@Test
	public void aFailedLoadTellsTheUser() throws Exception {
		// Nothing is served for DEN, so the load fails and some error dialog must appear.
		team(null);
		waitFor(() -> latestDialogMessage() != null);
		assertNotNull(latestDialogMessage());
	}
}
