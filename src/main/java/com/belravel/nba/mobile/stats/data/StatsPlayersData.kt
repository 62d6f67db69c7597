/*
 * Holds a mutable list of player data entries that starts out empty.
 */
package com.belravel.nba.mobile.stats.data

import com.belravel.common.android.xml.Node
import com.belravel.nba.mobile.statistics.player.data.PlayerData

class StatsPlayersData(node: Node) {
    val playerList: ArrayList<PlayerData> = arrayListOf()

}
