/*
 * Wraps each Sport child of the given node in a GameSport. Each GameSport in turn builds its
 * nested medal, athlete and medalist objects.
 */
package com.belravel.nba.mobile.sports.data

import com.belravel.common.android.xml.Node

class GameSportsData(node: Node) {

    val sports: ArrayList<GameSport> = ArrayList()

    init {
        try {
            for (child in node.getChildrenWithName("Sport")) {
                sports.add(GameSport(child))
            }
        } catch (ex: Exception) {
            // Keep whatever sports were parsed before the failure
        }

    }

}
