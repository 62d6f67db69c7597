/*
 * Fills a player profile card from the card's player stats item: a headshot, a reformatted birth
 * date, birthplace, home province and hometown. Styling runs afterwards. The base holder sends its
 * primary color to the four labels and its secondary color to the four value fields.
 */
package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nfl.broncos.R
import java.text.SimpleDateFormat

class CardStatsPlayerF31ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val headshotImageView: ImageView = itemView.findViewById(R.id.card_headshot)

    val birthdayLabel: TextView = itemView.findViewById(R.id.card_birthday_label)
    val birthdayTextView: TextView = itemView.findViewById(R.id.card_birthday_data)

    val birthplaceLabel: TextView = itemView.findViewById(R.id.card_birthplace_label)
    val birthplaceTextView: TextView = itemView.findViewById(R.id.card_birthplace_data)

    val homeProvinceLabel: TextView = itemView.findViewById(R.id.card_home_province_label)
    val homeProvinceTextView: TextView = itemView.findViewById(R.id.card_home_province_data)

    val hometownLabel: TextView = itemView.findViewById(R.id.card_hometown_label)
    val hometownTextView: TextView = itemView.findViewById(R.id.card_hometown_data)

    override fun bind(card: ShadowCard) {

        Card.getPlayerStatsItem(card)?.let { playerStatsCard ->

            // Headshot image
            playerStatsCard.player_card.headshotUrl?.let { url ->
                if (!url.isNullOrBlank()) {
                    // A blank URL skips loading; otherwise the URL is trimmed of surrounding
                    // whitespace before Picasso loads it into the headshot view.
                    Picasso.get().load(url.trim()).into(headshotImageView)
                }
            }

            // birthday
            try {

                // Expects a 12-hour time with AM/PM, such as "03/15/1990 12:00:00 AM", which the
                // next format turns into "March 15, 1990", with month names in the default locale.
                val date = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a").parse(playerStatsCard.player_card.birthDate)
                val dateFormat = SimpleDateFormat("MMMM dd, yyyy")
                val dateString = dateFormat.format(date)
                birthdayTextView.text = dateString
            } catch (e: Exception) {
                // Any parse failure is logged and leaves the birthday text as it was; the
                // remaining fields are still filled.
                DLog.e("Date parsing failed for CountDownClock card", e)
            }

            // birthplace city
            birthplaceTextView.text = playerStatsCard.player_card.birthPlace

            // Home province
            homeProvinceTextView.text = playerStatsCard.player_card.homeProvince

            // hometown
            hometownTextView.text = playerStatsCard.player_card.hometown
        }

        // Runs even when the card has no player stats item.
        updateStyling(card.style)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        birthdayLabel.setTextColor(color)
        birthplaceLabel.setTextColor(color)
        homeProvinceLabel.setTextColor(color)
        hometownLabel.setTextColor(color)

    }

    /**
     * Values use the secondary color, while their matching labels use the primary one.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        birthdayTextView.setTextColor(color)
        birthplaceTextView.setTextColor(color)
        homeProvinceTextView.setTextColor(color)
        hometownTextView.setTextColor(color)
    }

}
