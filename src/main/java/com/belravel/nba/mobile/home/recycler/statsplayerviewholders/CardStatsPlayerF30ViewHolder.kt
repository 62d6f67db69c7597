/*
 * Shows the player's name from a player stats card in one label, then runs styling, which colors
 * that label through updateCardPrimaryTextColor.
 */
package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.view.View
import android.widget.TextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nfl.broncos.R

class CardStatsPlayerF30ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val playerName: TextView = itemView.findViewById(R.id.card_name_label)

    override fun bind(card: ShadowCard) {
        Card.getPlayerStatsItem(card)?.let {
            playerName.text = it.player_card.name
        }
        // A missing player stats item skips the name but not this styling step.
        updateStyling(card.style)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        playerName.setTextColor(color)
    }
}
