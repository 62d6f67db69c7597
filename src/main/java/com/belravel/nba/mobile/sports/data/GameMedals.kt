/*
 * Keeps the Gold, Silver and Bronze child texts of a node as strings, without converting them to
 * numbers.
 */
package com.belravel.nba.mobile.sports.data

import com.belravel.common.android.xml.Node

class GameMedals(node: Node) {

    val goldMedals: String = node.getTextForChild("Gold")
    val silverMedals: String = node.getTextForChild("Silver")
    val bronzeMedals: String = node.getTextForChild("Bronze")

}
