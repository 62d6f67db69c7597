/*
 * Lists a player's sports as a row of icons, one ImageView per entry in the sport list, each
 * loaded by Picasso from its trimmed URL. Old icons are removed first because the holder is reused
 * across rows. Styling then colors the sport label.
 */
package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nfl.broncos.R
import kotlin.math.roundToInt

class CardStatsPlayerF32ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val sportLabel: TextView = itemView.findViewById(R.id.card_sport_label)
    val iconContainer: LinearLayout = itemView.findViewById(R.id.card_sport_icon_container)

    override fun bind(card: ShadowCard) {

        Card.getPlayerStatsItem(card)?.let { playerStatsCard ->
            iconContainer.removeAllViews()
            // Each icon is 93 dp wide and as tall as the container; dpToPx converts that width for
            // the current display.
            playerStatsCard.player_card.sports.sportList.forEach {
                val imageView = ImageView(context)
                imageView.layoutParams = LinearLayout.LayoutParams(dpToPx(93), ViewGroup.LayoutParams.MATCH_PARENT)
                Picasso.get().load(it.sportIconUrl.trim()).into(imageView)
                iconContainer.addView(imageView)
            }
        }
        // Runs whether or not the card has a player stats item.
        updateStyling(card.style)

    }

    /**
     * Scales by the display density. For example, a density of 2 turns 93 into 186 px.
     */
    private fun dpToPx(dp: Int): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).roundToInt()
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        sportLabel.setTextColor(color)
    }

}
