/*
 * Holds one athlete's app id, participant id and names, each read as child-element text from a
 * single XML node.
 */
package com.belravel.nba.mobile.sports.data

import com.belravel.common.android.xml.Node

class GameAthlete(node: Node) {

    val appId: String = node.getTextForChild("appId")
    val participantId: String = node.getTextForChild("ParticipantId")
    val firstName: String= node.getTextForChild("FirstName")
    val lastName: String = node.getTextForChild("LastName")

}
