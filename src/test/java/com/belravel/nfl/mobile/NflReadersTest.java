/*
 * Parses small inline XML documents and feeds them to the reader constructors of the news, media
 * item, draft team and draft pick classes, then checks the fields they fill. The checks cover
 * elements that are missing, empty or unknown: these read as empty strings, false, the PHOTOS type
 * or the zero star rating, never null. The news object is also round-tripped through Java
 * serialization, so it and its nested social data must be serializable.
 */
package com.belravel.nfl.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nfl.mobile.fanzone.draft.analysis.DraftTeamData;
import com.belravel.nfl.mobile.fanzone.draft.analysis.PickDetailData;
import com.belravel.nfl.mobile.fanzone.draft.results.data.Rating;
import com.belravel.nfl.mobile.media.data.MediaItem;
import com.belravel.nfl.mobile.media.news.NewsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NflReadersTest {

	/**
	 * Encodes the text as UTF-8 before handing the bytes to NodeFactory, so non-ASCII test text
	 * keeps its meaning.
	 */
	private static Node parse(String xml) throws Exception {
		return NodeFactory.nodeFromBytes(xml.getBytes("UTF-8"));
	}

	@Test
	public void newsArticleWithSocialSurvivesSerialization() throws Exception {
		// The &amp; entity in the headline is expected to come back decoded as a single ampersand.
		NewsData news = new NewsData(parse("<Article><Id>n1</Id>"
				+ "<Headline>Win &amp; more</Headline><Story>Text</Story><Url>http://127.0.0.1/story</Url>"
				+ "<SocialUrl>http://127.0.0.1/s</SocialUrl>"
				+ "<Social><Url>http://127.0.0.1/share</Url><Twitter>tw</Twitter><Text>mail</Text></Social></Article>"));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The object is written to bytes and read back, so every assertion checks the deserialized
		// copy. A field type that cannot be serialized makes this throw NotSerializableException.
		new ObjectOutputStream(bytes).writeObject(news);
		news = (NewsData) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		assertEquals("n1", news.id);
		assertEquals("Win & more", news.headline);
		// No image element is present, so the image URL must read as an empty string rather than
		// null.
		assertEquals("", news.imageUrl);
		assertEquals("http://127.0.0.1/story", news.storyUrl);
		// The top-level SocialUrl and the Url inside Social are separate fields, and each keeps
		// its own value.
		assertEquals("http://127.0.0.1/s", news.socialUrl);
		assertEquals("http://127.0.0.1/share", news.social.url);
		assertEquals("tw", news.social.twitter);
		assertEquals("mail", news.social.text);
	}

	@Test
	public void mediaItemTypeCodes() throws Exception {
		// Upper-case single letters map to their types. Lower-case "n", an empty code and the
		// unknown "X" all fall back to PHOTOS, so the match is case-sensitive with PHOTOS as the
		// default.
		String[] codes = {"N", "V", "A", "F", "B", "P", "n", "", "X"};
		MediaItem.Type[] types = {MediaItem.Type.NEWS, MediaItem.Type.VIDEO, MediaItem.Type.AUDIO,
				MediaItem.Type.FANFEEDR, MediaItem.Type.BLOG, MediaItem.Type.PHOTOS, MediaItem.Type.PHOTOS,
				MediaItem.Type.PHOTOS, MediaItem.Type.PHOTOS};
		for (int i = 0; i < codes.length; i++)
			assertEquals(codes[i], types[i], new MediaItem(parse("<Item Type=\"" + codes[i] + "\"/>")).type);

		MediaItem item = new MediaItem(parse("<Item><Id>m1</Id><MediaUrl>v.mp4</MediaUrl><Title>Clip</Title>"
				+ "<Exclusive>true</Exclusive><Social><Twitter>tw</Twitter></Social></Item>"));
		// An item with no Type attribute also becomes PHOTOS.
		assertEquals(MediaItem.Type.PHOTOS, item.type);
		assertEquals("v.mp4", item.url);
		assertTrue(item.vzw_exclusive);
		assertEquals("tw", item.social.twitter);
		// A Social element without a Url child still yields an empty url string.
		assertEquals("", item.social.url);
		// Without an Exclusive element the flag is false.
		assertFalse(new MediaItem(parse("<Item Type=\"N\"/>")).vzw_exclusive);
	}

	@Test
	public void draftTeamAndPickWithRating() throws Exception {
		DraftTeamData team = new DraftTeamData(parse("<Team><Id>t1</Id><Team>Broncos</Team>"
				+ "<Description>Good</Description><Text>Long text</Text></Team>"));
		assertEquals("t1", team.id);
		assertEquals("Long text", team.text);

		PickDetailData pick = new PickDetailData(parse("<Pick><Id>p1</Id><Name>Hal</Name><Title>QB</Title>"
				+ "<Social><Url>u</Url></Social><Rating><Stars>3.5</Stars></Rating></Pick>"));
		assertEquals("Hal", pick.name);
		assertEquals("u", pick.social.url);
		assertEquals(Rating.Stars.STARS_3_5, pick.rating.stars);
		// The stars value writes back in the same "3.5" form it was read from.
		assertEquals("3.5", pick.rating.stars.toNetworkString());

		// A pick with no Rating element still gets a rating object, set to zero stars.
		assertEquals(Rating.Stars.STARS_0_0, new PickDetailData(parse("<Pick/>")).rating.stars);
		// The surrounding spaces are ignored, and 4.4 lands on the half-star step 4.5.
		assertEquals(Rating.Stars.STARS_4_5, Rating.Stars.fromString(" 4.4 "));
		// Values above the scale clamp to five stars, and text that is not a number gives zero
		// stars.
		assertEquals(Rating.Stars.STARS_5_0, Rating.Stars.fromString("9"));
		assertEquals(Rating.Stars.STARS_0_0, Rating.Stars.fromString("four"));
	}
}
