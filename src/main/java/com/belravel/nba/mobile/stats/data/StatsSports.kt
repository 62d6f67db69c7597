/*
 * Collects each Sport child of a node into a list of parsed sport entries.
 */
package com.belravel.nba.mobile.stats.data

import com.belravel.common.android.xml.Node

class StatsSports(node: Node) {
    val sportList: ArrayList<StatsSport> = arrayListOf()

    init {
        // An exception partway through leaves the entries added before it in the list, possibly
        // none.
        try {
            for (sport in node.getChildrenWithName("Sport")) {
                sportList.add(StatsSport(sport))
            }
        } catch (e: Exception) {

        }
    }
}
