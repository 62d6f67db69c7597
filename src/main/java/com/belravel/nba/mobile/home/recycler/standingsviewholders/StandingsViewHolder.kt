/*
 * Shows a standings card in a recycler row. If team stats are missing, it asks a loader to fetch
 * them. Once stats are present, it builds the standings view. setAnalyticsMajor must be called
 * before bind. bind fills in a missing path, checks for team stats, and then either passes the
 * card and its adapter position to the loader or replaces the container's child with a new NBA or
 * NFL standings view.
 */
package com.belravel.nba.mobile.home.recycler.standingsviewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.NBAStandingsCardCreator
import com.belravel.nba.mobile.home.cards.NFLStandingsCardCreator
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nfl.broncos.R

class StandingsViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?
) :
    RecyclerView.ViewHolder(itemView) {
    private val standingsContainer: ViewGroup =
        itemView.findViewById(R.id.card_standings_container)
    private val context: Context = itemView.context
    /**
     * Read in bind only when stats are present, and it must be set by then or the lateinit access
     * throws.
     */
    private lateinit var analyticsMajor: String

    fun bind(card: Card) {

        // The default is written back into the card, so the loader also sees the team stats path.
        if (card.parameters.path.isNullOrBlank()) {
            card.parameters.path = "/Stats/Team"
        }

        val shadowCard = card as ShadowCard
        if (Card.getTeamStatsItem(shadowCard) == null) {
            loader?.loadDataFor(shadowCard, adapterPosition)
        } else {
            Card.getTeamStatsItem(shadowCard)?.let {
                val standingsCard: ViewGroup = if (Config.isNBAApp()) {
                    NBAStandingsCardCreator.getStandingsCard(standingsContainer, it, context, analyticsMajor, null, card)
                } else {
                    NFLStandingsCardCreator.getStandingsCard(standingsContainer, it, context, analyticsMajor, null, card.style)
                }
                // Clearing first keeps exactly one standings view in the container when the holder
                // is reused.
                standingsContainer.removeAllViews()
                standingsContainer.addView(standingsCard)
            }
        }

    }

    fun setAnalyticsMajor(major: String) {
        analyticsMajor = major
    }

}
