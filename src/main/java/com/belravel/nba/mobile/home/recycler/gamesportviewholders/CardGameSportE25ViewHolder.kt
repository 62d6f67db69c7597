/*
 * Builds a medalist table for a card: one inflated row per medalist, each with athlete, event,
 * medal icon and games, below fixed header labels. While building rows, `bind` records the text
 * views that received text and each row's divider in two lists. The color overrides use those
 * lists, so they recolor only what the current bind produced. Header labels and the header
 * container are colored directly.
 */
package com.belravel.nba.mobile.home.recycler.gamesportviewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.belravel.common.android.ui.hide
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nfl.broncos.R

class CardGameSportE25ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Holds only row text views that were given non-blank text; rebuilt on every bind.
     */
    val primaryTextViewList = ArrayList<TextView>()
    /**
     * One divider per row added, in row order.
     */
    val borderViewList = ArrayList<View>()

    val headerContainer: LinearLayout = itemView.findViewById(R.id.card_header_container)

    val athleteHeaderLabel: TextView = itemView.findViewById(R.id.card_athlete_header_label)
    val eventHeaderLabel: TextView = itemView.findViewById(R.id.card_event_header_label)
    val finishHeaderLabel: TextView = itemView.findViewById(R.id.card_finish_header_label)
    val gamesHeaderLabel: TextView = itemView.findViewById(R.id.card_games_header_label)

    val rowContainer: LinearLayout = itemView.findViewById(R.id.card_medalist_row_container)

    override fun bind(card: ShadowCard) {
        Card.getGameSportItem(card)?.let { item ->
            rowContainer.removeAllViews()
            primaryTextViewList.clear()
            borderViewList.clear()

            item.medalists.medalists.forEach { eachMedalist ->
                val row = LayoutInflater.from(context)
                    .inflate(R.layout.medalist_table_row, rowContainer, false)
                val athlete = row.findViewById<TextView>(R.id.card_athlete_label)
                val event = row.findViewById<TextView>(R.id.card_event_label)
                val medalImage = row.findViewById<ImageView>(R.id.card_medal_image)
                val games = row.findViewById<TextView>(R.id.card_games_label)

                // A blank or null value gets "" and is left out of `primaryTextViewList`, so it is
                // never recolored.
                if (!eachMedalist.participantName.isNullOrBlank()) {
                    athlete.text = eachMedalist.participantName
                    primaryTextViewList.add(athlete)
                } else {
                    athlete.text = ""
                }
                if (!eachMedalist.eventname.isNullOrBlank()) {
                    event.text = eachMedalist.eventname
                    primaryTextViewList.add(event)
                } else {
                    event.text = ""
                }
                if (!eachMedalist.medal.isNullOrBlank()) {
                    // Lowercasing lets "Gold" or "GOLD" match; any other value sets no drawable
                    // and leaves the image as the row layout defines it.
                    when (eachMedalist.medal.lowercase()) {
                        "gold" -> {
                            medalImage.setImageResource(R.drawable.icon_gold_medal)
                        }
                        "silver" -> {
                            medalImage.setImageResource(R.drawable.icon_silver_medal)
                        }
                        "bronze" -> {
                            medalImage.setImageResource(R.drawable.icon_bronze_medal)
                        }
                    }
                } else {
                    // No medal value: the row's medal image is passed to `hide()`.
                    medalImage.hide()
                }
                if (!eachMedalist.olympicGames.isNullOrBlank()) {
                    games.text = eachMedalist.olympicGames
                    primaryTextViewList.add(games)
                } else {
                    games.text = ""
                }
                rowContainer.addView(row)
                // Each row's divider is recorded so `updateBackgroundAndBorderColor` can give it
                // the border color.
                borderViewList.add(row.findViewById(R.id.card_medalist_row_divider))
            }
        }
        // Runs even when no item was found, in which case the rows and lists keep their earlier
        // contents.
        updateStyling(card.style)
    }

    /**
     * Iterates only the recorded views, so blank cells keep their layout color.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        primaryTextViewList.forEach { textView ->
            textView.setTextColor(color)
        }
    }

    /**
     * The four header labels take the secondary color.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        athleteHeaderLabel.setTextColor(color)
        eventHeaderLabel.setTextColor(color)
        finishHeaderLabel.setTextColor(color)
        gamesHeaderLabel.setTextColor(color)
    }

    /**
     * The base tint handling runs first, then the header strip takes the same tint as its
     * background.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        headerContainer.setBackgroundColor(color)
    }


    /**
     * After the base sets the card background and border, every row divider is filled with the
     * border color so the separators match the card's edge.
     */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        borderRadius: Int
    ) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius)
        borderViewList.forEach { bgView ->
            bgView.setBackgroundColor(cardBorderColor)
        }
    }


}
