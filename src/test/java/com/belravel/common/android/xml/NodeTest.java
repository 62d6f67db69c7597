/*
 * Checks the XML Node reader and writer on small documents. Lookups of absent children and
 * attributes give empty strings or an empty node rather than null. Child booleans accept a few
 * spellings. toNetworkString escapes text and attributes in a form that parses back to the same
 * values.
 */
package com.belravel.common.android.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NodeTest {

	private static Node parse(String xml) throws Exception {
		return NodeFactory.nodeFromBytes(xml.getBytes("UTF-8"));
	}

	@Test
	public void absentChildrenAndAttributesReadEmpty() throws Exception {
		Node root = parse("<?xml version=\"1.0\"?><Root Id=\"7\">\n  <A>  one &amp; two </A>\n  <B><C>x</C></B><A>second</A></Root>");
		assertEquals("7", root.getAttributeWithName("Id"));
		assertEquals("", root.getAttributeWithName("Missing"));
		// The entity is decoded and the surrounding spaces are trimmed; with two A children, the
		// first one's text is returned.
		assertEquals("one & two", root.getTextForChild("A"));
		assertEquals(2, root.getChildrenWithName("A").size());
		// B holds only an element, so its own text reads as empty.
		assertEquals("", root.getTextForChild("B"));
		assertEquals("", root.getTextForChild("Missing"));

		// A missing child comes back as an empty node, so chained lookups on it need no null
		// checks.
		Node missing = root.getChildWithName("Missing");
		assertFalse(root.hasChildWithName("Missing"));
		assertEquals("", missing.getTextForChild("Deeper"));
		assertTrue(missing.getChildren().isEmpty());
	}

	@Test
	public void booleans() throws Exception {
		Node root = parse("<R><T>TRUE</T><Y> yes </Y><F>false</F><E/></R>");
		assertTrue(root.getBooleanChildWithName("T"));
		// Case and surrounding spaces don't matter: TRUE and " yes " both read true, while an
		// empty or absent child reads false.
		assertTrue(root.getBooleanChildWithName("Y"));
		assertFalse(root.getBooleanChildWithName("F"));
		assertFalse(root.getBooleanChildWithName("E"));
		assertFalse(root.getBooleanChildWithName("absent"));
	}

	@Test
	public void networkStringEscapesAndReadsBack() throws Exception {
		Node entry = new Node("Entry");
		entry.addAttribute("Note", "say \"hi\" & <go>");
		entry.addChild(new Node("Name", "Tom & Jerry <3"));
		// An empty child is written as an open and close tag pair, not as a self-closed tag.
		entry.addChild(new Node("Empty"));
		assertEquals("<Entry Note=\"say &quot;hi&quot; &amp; &lt;go&gt;\"><Name>Tom &amp; Jerry &lt;3</Name><Empty></Empty></Entry>",
				entry.toNetworkString());

		Node back = parse(entry.toNetworkString());
		assertEquals("say \"hi\" & <go>", back.getAttributeWithName("Note"));
		assertEquals("Tom & Jerry <3", back.getTextForChild("Name"));
		assertTrue(back.hasChildWithName("Empty"));
		assertEquals(2, back.getChildren().size());
	}
}
