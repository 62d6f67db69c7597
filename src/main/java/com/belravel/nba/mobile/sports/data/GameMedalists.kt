/*
 * Builds a GameMedalist for each Medalist child of the given node. The list is filled during
 * construction, so it is ready as soon as the object exists.
 */
package com.belravel.nba.mobile.sports.data

import com.belravel.common.android.xml.Node

class GameMedalists(node: Node) {

    val medalists: ArrayList<GameMedalist> = ArrayList()

    init {
        try {
            for (child in node.getChildrenWithName("Medalist")) {
                medalists.add(GameMedalist(child))
            }
        } catch (ex: Exception) {
            // Keep whatever medalists were parsed before the failure
        }

    }

}
