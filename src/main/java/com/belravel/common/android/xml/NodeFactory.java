/*
 * Parses XML into Node trees with a pull parser and a stack of open elements. Each start tag
 * becomes a child of the element on top of the stack, or becomes the root when the stack is empty.
 * Text is gathered between tags and kept only by elements without children.
 */
package com.belravel.common.android.xml;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Reads XML documents into {@link Node} trees.
 */
public class NodeFactory {

	public static Node nodeFromBytes(byte[] bytes) throws XmlPullParserException, IOException {
		return nodeFromStream(new ByteArrayInputStream(bytes));
	}

	/** Reads a raw resource; a resource that can't be read gives an empty node. */
	public static Node nodeFromRawXmlResource(Context context, int resourceId) {
		try (InputStream in = context.getResources().openRawResource(resourceId)) {
			return nodeFromStream(in);
		} catch (Exception e) {
			// A missing resource or a parse failure both give this empty-named node, whose lookups
			// all read as empty.
			return new Node("");
		}
	}

	public static Node nodeFromStream(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		// With a null encoding, the parser works out the encoding from the document itself.
		parser.setInput(in, null);
		Deque<Node> open = new ArrayDeque<Node>();
		Node root = null;
		StringBuilder text = new StringBuilder();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				Node node = new Node(parser.getName());
				for (int i = 0; i < parser.getAttributeCount(); i++)
					node.addAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
				if (open.isEmpty()) root = node;
				else open.peek().addChild(node);
				open.push(node);
				// Drops text that came before this child, such as whitespace after the parent's
				// start tag.
				text.setLength(0);
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				Node node = open.pop();
				// A parent with children keeps "" as its text: for <a>x<b/>y</a>, a's text is
				// never set. A leaf keeps trimmed text, so <t> 5 </t> reads "5".
				if (node.getChildren().isEmpty()) node.setText(text.toString().trim());
				text.setLength(0);
			}
		}
		// Input that ends without any start tag fails here instead of returning null.
		if (root == null) throw new XmlPullParserException("No element in document");
		return root;
	}
}
