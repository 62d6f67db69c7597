/*
 * Holds one medalist record read from attributes of a single XML node, unlike GameAthlete, which
 * reads child-element text. All five values are kept as strings.
 */
package com.belravel.nba.mobile.sports.data

import com.belravel.common.android.xml.Node

class GameMedalist(node: Node) {

    val participantId: String = node.getAttributeWithName("ParticipantId")
    val participantName: String = node.getAttributeWithName("ParticipantName")
    val medal: String = node.getAttributeWithName("Medal")
    val eventname: String = node.getAttributeWithName("EventName")
    val olympicGames: String = node.getAttributeWithName("OlympicGames")

}
