/*
 * Exercises the contest entry screen. start serves a contest feed and builds the activity, waiting
 * until the title text shows. fill types the seven inputs in form order and presses submit. The
 * tests then check the dialog message, the posted XML and whether the unavailable notice shows.
 * start must run before fill, because fill reads the activity field that start sets. The picture
 * test writes a real PNG into the served folder, follows a tap on the thumbnail into the prize
 * screen, and checks that the same Bitmap object is shown there and kept across a recreate.
 */
package com.belravel.nfl.mobile.fanzone.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belravel.nfl.broncos.R;
import com.belravel.testing.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ContestScreenTest extends ScreenTest {

	/**
	 * Set by start, and null until then.
	 */
	private ContestActivity activity;

	/**
	 * hasContest becomes the literal text "true" or "false" inside HasContest. An empty imageUrl
	 * leaves ImageUrl empty.
	 */
	private void start(boolean hasContest, String imageUrl) throws Exception {
		atVenue();
		serve("Contest.xml", "<Contest><Title>Win a jersey</Title><Description>Tell us where you sit.</Description>"
				+ "<HasContest>" + hasContest + "</HasContest><ImageUrl>" + imageUrl + "</ImageUrl></Contest>");
		activity = Robolectric.buildActivity(ContestActivity.class).setup().get();
		// The title fills in only after the feed has loaded, so waiting on it ensures the form
		// reflects the served contest.
		waitFor(() -> text(activity, R.id.contest_activity_title).length() > 0);
	}

	private void fill(String name, String email, String section, String row, String seat, String phone, String twitter) {
		// The ids and values arrays are parallel and in the same order, so position i of one
		// belongs to position i of the other.
		int[] ids = { R.id.contest_activity_input_name, R.id.contest_activity_input_email, R.id.contest_activity_input_section,
				R.id.contest_activity_input_row, R.id.contest_activity_input_seat, R.id.contest_activity_input_phone,
				R.id.contest_activity_input_twitter };
		String[] values = { name, email, section, row, seat, phone, twitter };
		for (int i = 0; i < ids.length; i++) ((EditText) activity.findViewById(ids[i])).setText(values[i]);
		activity.findViewById(R.id.contest_activity_button_submit).performClick();
	}

	@Test
	public void anEmptyFieldIsRefusedWithThePopupForTheFirstOne() throws Exception {
		start(true, "");
		// Section, seat and twitter are all empty here. Only the section popup is expected,
		// because section comes first in form order.
		fill("Pat", "pat@example.com", "", "12", "", "5550100", "");
		assertEquals("Please enter your section or suite number.", latestDialogMessage());
		// A refused form must not reach the server at all.
		assertTrue(server.posts.isEmpty());
	}

	@Test
	public void aFilledFormPostsTheEntryAndThanksTheUser() throws Exception {
		start(true, "");
		assertEquals("Tell us where you sit.", text(activity, R.id.contest_activity_description));
		assertEquals(View.GONE, activity.findViewById(R.id.contest_activity_unavailable_view).getVisibility());

		fill("Pat", "pat@example.com", "110", "12", "4", "5550100", "@pat");
		// The post is sent in the background, so the thanks dialog appears some time after the
		// click.
		waitFor(() -> latestDialogMessage() != null);

		assertEquals("Thank you for your submission.", latestDialogMessage());
		assertEquals("/Contest/Submit", server.posts.get(0).path);
		// The body lists the fields in form order, with twitter sent as TwitterId.
		assertEquals("<Contest><Name>Pat</Name><Email>pat@example.com</Email><Section>110</Section><Row>12</Row>"
				+ "<Seat>4</Seat><Phone>5550100</Phone><TwitterId>@pat</TwitterId></Contest>", server.posts.get(0).body);
	}

	@Test
	public void withNoContestTheNoticeShows() throws Exception {
		start(false, "");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.contest_activity_unavailable_view).getVisibility());
		// The notice text comes from the string resource rather than from the feed.
		assertEquals(activity.getString(R.string.contest_not_available), text(activity, R.id.contest_activity_unavailable_view));
	}

	@Test
	public void aTapOnTheLoadedPictureOpensThePrizeScreenWithIt() throws Exception {
		// A 7 by 5 RGB image is written where the server reads files, so the thumbnail gets bytes
		// that decode to a real bitmap.
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", new File(feeds.getRoot(), "prize.png"));
		start(true, server.baseUrl() + "/prize.png");
		final ImageView thumb = activity.findViewById(R.id.contest_activity_thumb);
		// The thumbnail becomes visible only after its image has loaded.
		waitFor(() -> thumb.getVisibility() == View.VISIBLE);

		thumb.performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertNotNull(opened);
		assertEquals(ContestPrizeActivity.class.getName(), opened.getComponent().getClassName());

		// The prize screen is built from the very intent the tap started.
		ActivityController<ContestPrizeActivity> prize = Robolectric.buildActivity(ContestPrizeActivity.class, opened).setup();
		Bitmap picture = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
		// assertSame requires the identical Bitmap object, not an equal-looking new decode.
		assertSame(picture, prizeShown(prize));
		assertEquals(7, picture.getWidth()); // the picture's own bytes, not an undecodable copy
		assertEquals(5, picture.getHeight());
		prize.recreate(); // as on rotation
		// The same object must still be shown after the activity is torn down and rebuilt.
		assertSame(picture, prizeShown(prize));
	}

	private static Bitmap prizeShown(ActivityController<ContestPrizeActivity> prize) {
		ImageView image = prize.get().findViewById(R.id.contest_prize_activity_image);
		// Returns null when no drawable is set, so the assertSame above fails with a message
		// instead of a NullPointerException.
		return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
	}
}
