/*
 * Builds a GameAthlete for each Athlete child of the given node, in the order the node yields
 * them. The list is filled once, during construction.
 */
package com.belravel.nba.mobile.sports.data

import com.belravel.common.android.xml.Node

class GameAthletes(node: Node) {

    val athletes: ArrayList<GameAthlete> = ArrayList()
    
    init {
        try {
            for (child in node.getChildrenWithName("Athlete")) {
                athletes.add(GameAthlete(child))
            }
        } catch (ex: Exception) {
            // Keep whatever athletes were parsed before the failure
        }
    }

}
