package com.belravel.common.android.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of an XML document: its name, text, attributes and children. Readers ask for
 * children and attributes by name; what is absent reads as "" (or an empty node), never null.
 */
public class Node implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String name;
	private String text;
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<Node> children = new ArrayList<Node>();

	public Node(String name) {
		this(name, "");
	}

	public Node(String name, String text) {
		this.name = name;
		this.text = text == null ? "" : text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
	}

	public void addChild(Node child) {
		children.add(child);
	}

	public void addAttribute(String attribute, String value) {
		attributes.put(attribute, value);
	}

	public List<Node> getChildren() {
		return children;
	}

	public boolean hasChildWithName(String childName) {
		for (Node child : children)
			if (child.name.equals(childName)) return true;
		return false;
	}

	/** The first child of that name, or an empty node of that name when there is none. */
	public Node getChildWithName(String childName) {
		for (Node child : children)
			if (child.name.equals(childName)) return child;
		return new Node(childName);
	}

	public List<Node> getChildrenWithName(String childName) {
		List<Node> found = new ArrayList<Node>();
		for (Node child : children)
			if (child.name.equals(childName)) found.add(child);
		return found;
	}

	public String getTextForChild(String childName) {
		return getChildWithName(childName).text;
	}

	public String getAttributeWithName(String attribute) {
		String value = attributes.get(attribute);
		return value == null ? "" : value;
	}

	/** True for a child whose text is "true", "1" or "yes"; false otherwise, or when there is none. */
	public boolean getBooleanChildWithName(String childName) {
		String value = getTextForChild(childName).trim();
		return value.equalsIgnoreCase("true") || value.equals("1") || value.equalsIgnoreCase("yes");
	}

	/** The node and its children as an XML document, as sent to the server. */
	public String toNetworkString() {
		StringBuilder builder = new StringBuilder();
		write(builder);
		return builder.toString();
	}

	private void write(StringBuilder builder) {
		builder.append('<').append(name);
		for (Map.Entry<String, String> attribute : attributes.entrySet())
			builder.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue())).append('"');
		builder.append('>').append(escape(text));
		for (Node child : children)
			child.write(builder);
		builder.append("</").append(name).append('>');
	}

	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
