package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

/**
 * The card settings that a data item carries in its CardData child; no screen of this app shows
 * cards, so none is read.
 */
public class CardData {
	public CardData(Node node) {
	}

	/** A data item that can be shown on a card. */
	public interface CardDataProvider {
		CardData getCardData();
	}
}
