/*
 * Reads one sport's id, name and icon URL from the child texts of a node.
 */
package com.belravel.nba.mobile.stats.data

import com.belravel.common.android.xml.Node

class StatsSport(node: Node) {
    val id: String = node.getTextForChild("Id")
    val sportName: String = node.getTextForChild("SportName")
    val sportIconUrl: String = node.getTextForChild("SportIconUrl")
}
