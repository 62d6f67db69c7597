/*
 * Builds a player record from one XML node by reading its appId and ParticipantId attributes and
 * many child texts as plain strings. It then passes the Sports, Medals and CardData children to
 * their own parsers. The parsed CardData is exposed through the card data provider interface.
 */
package com.belravel.nba.mobile.stats.data

import com.belravel.common.android.model.CardData
import com.belravel.common.android.xml.Node

class StatsPlayer(node: Node): CardData.CardDataProvider {
    val appId: String = node.getAttributeWithName("appId")
    val participantId: String = node.getAttributeWithName("ParticipantId")
    val participantName: String = node.getTextForChild("ParticipantName")
    val firstName: String = node.getTextForChild("FirstName")
    val lastName: String = node.getTextForChild("LastName")
    val headshotUrl: String = node.getTextForChild("HeadshotUrl")
    val gender: String = node.getTextForChild("Gender")
    val shortBio: String = node.getTextForChild("ShortBio")
    val longBio: String = node.getTextForChild("LongBio")
    val birthdate: String = node.getTextForChild("BirthDate")
    val birthplace: String = node.getTextForChild("BirthPlace")
    val homeProvince: String = node.getTextForChild("HomeProvince")
    val hometown: String = node.getTextForChild("HomeTown")
    /**
     * Height and weight keep the raw inch and pound strings from the node, and no unit conversion
     * happens here.
     */
    val height: String = node.getTextForChild("HeightInches")
    val weight: String = node.getTextForChild("WeightPounds")
    val sportId: String = node.getTextForChild("SportId")
    val playerThumbnailUrl: String = node.getTextForChild("PlayerThumbnailUrl")
    val sports: StatsSports = StatsSports(node.getChildWithName("Sports"))
    val medals: StatsMedals = StatsMedals(node.getChildWithName("Medals"))
    val data: CardData = CardData(node.getChildWithName("CardData"))

    /**
     * Returns the CardData built at construction, which is never null here even though the return
     * type allows null.
     */
    override fun getCardData(): CardData? {
        return data
    }
}
