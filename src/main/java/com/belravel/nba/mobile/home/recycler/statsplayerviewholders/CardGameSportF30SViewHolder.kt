/*
 * Shows the sport name of a game-sport card in one label and colors that label through
 * updateCardPrimaryTextColor when styling runs.
 */
package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.view.View
import android.widget.TextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nfl.broncos.R

class CardGameSportF30SViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val sportName: TextView = itemView.findViewById(R.id.card_name_label)

    override fun bind(card: ShadowCard) {
        Card.getGameSportItem(card)?.let {
            sportName.text = it.sportsName
        }
        // Runs even when the card has no game-sport item, so styling still applies.
        updateStyling(card.style)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        sportName.setTextColor(color)
    }
}
