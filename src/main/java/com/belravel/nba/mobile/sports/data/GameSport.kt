/*
 * Parses one Sport element into fields for a card, building its medals, athletes, medalists and
 * card data from named child elements through the sibling parsers. It returns its CardData through
 * the CardDataProvider interface.
 */
package com.belravel.nba.mobile.sports.data

import com.belravel.common.android.model.CardData
import com.belravel.common.android.xml.Node

class GameSport(node: Node) : CardData.CardDataProvider {

    val sportsId: String = node.getAttributeWithName("SportId")
    val sportsName: String = node.getTextForChild("SportName")
    /**
     * A missing RecordsAvailable child yields false instead of reading a boolean that is not
     * there.
     */
    val recordsAvailable: Boolean = if (node.hasChildWithName("RecordsAvailable")) node.getBooleanChildWithName("RecordsAvailable") else false
    val sportThumbnailUrl: String = node.getTextForChild("SportThumbnailUrl")
    val medals: GameMedals = GameMedals(node.getChildWithName("Medals"))
    val athletes: GameAthletes = GameAthletes(node.getChildWithName("Athletes"))
    val medalists: GameMedalists = GameMedalists(node.getChildWithName("Medalists"))
    val data: CardData = CardData(node.getChildWithName("CardData"))

    override fun getCardData(): CardData? {
        return data
    }
}
