/*
 * Opens the photo gallery and blog story screens directly, with the same extra keys the media
 * list's taps put on their intents. Each screen's feed is served first, and the test waits for its
 * background load.
 */
package com.belravel.nfl.mobile.media;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.belravel.nfl.broncos.R;
import com.belravel.nfl.mobile.media.blogs.BlogActivity;
import com.belravel.nfl.mobile.media.photos.PhotoThumbsActivity;
import com.belravel.testing.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OpenedScreensTest extends ScreenTest {

	@Test
	public void galleryShowsAThumbnailPerPhotoAndBlogShowsTheStory() throws Exception {
		// Two Photo elements, so the grid should end up with two thumbnails.
		serve("Media/Gallery/g1.xml", "<Gallery><Photo><ThumbUrl>/p/1.png</ThumbUrl></Photo><Photo><ThumbUrl>/p/2.png</ThumbUrl></Photo></Gallery>");
		Intent gallery = new Intent().putExtra("Photo thumbs activity extra gallery id", "g1").putExtra("Photo thumbs activity extra date", "Sep 12");
		PhotoThumbsActivity photos = Robolectric.buildActivity(PhotoThumbsActivity.class, gallery).setup().get();
		final GridView grid = (GridView) photos.findViewById(R.id.photo_thumbs_grid);
		// Waits for the count to reach exactly 2, not merely to rise above 0.
		waitFor(() -> grid.getAdapter().getCount() == 2);
		assertEquals("Sep 12", text(photos, R.id.titlebar_title));

		serve("Blogs/Story/b1.xml", "<Story><Id>b1</Id><Date>Sep 13</Date><Headline>Camp notes</Headline><Story>Day one.</Story></Story>");
		Intent story = new Intent().putExtra("blog article extra type", "STORY").putExtra("blog article extra article id", "b1");
		final BlogActivity blog = Robolectric.buildActivity(BlogActivity.class, story).setup().get();
		waitFor(() -> text(blog, R.id.blog_content).length() > 0);
		// The blog title comes from the Headline element.
		assertEquals("Camp notes", text(blog, R.id.blog_title));
	}
}
