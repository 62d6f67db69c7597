package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

/**
 * The card settings that a data item carries in its CardData child.
 */
public class CardData {
	private final Node node;

	public CardData(Node node) {
		this.node = node;
	}

	/** A data item that can be shown on a card. */
	public interface CardDataProvider {
		CardData getCardData();
	}
}
