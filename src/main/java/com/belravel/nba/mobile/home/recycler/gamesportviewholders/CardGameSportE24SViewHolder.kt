/*
 * Shows a card's gold, silver and bronze medal counts, with either a sponsor logo or a text label
 * above them, then applies the card's style. `bind` fills the counts first. It then picks the logo
 * or the label and sets the guideline for that choice. Last, Carousel and Grid cards get a fixed
 * guideline that replaces the earlier value. The guideline percent read at construction is the
 * baseline that each bind restores before changing it.
 */
package com.belravel.nba.mobile.home.recycler.gamesportviewholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.squareup.picasso.Picasso
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nfl.broncos.R

class CardGameSportE24SViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val medalCountLabel: TextView = itemView.findViewById(R.id.card_medal_count_label)
    private val goldMedalLabel: TextView = itemView.findViewById(R.id.card_medal_count_gold_text)
    private val silverMedalLabel: TextView = itemView.findViewById(R.id.card_medal_count_silver_text)
    private val bronzeMedalLabel: TextView = itemView.findViewById(R.id.card_medal_count_bronze_text)
    private val medalSponsorImage: ImageView = itemView.findViewById(R.id.card_medal_sponsor_image)
    private val guideLine: Guideline = itemView.findViewById(com.lava.lavasdk.R.id.guideline)
    /**
     * Read once from the inflated layout. A bind may set the guideline to 0 or 0.45, and restoring
     * this value at the start of each bind keeps that change from carrying into a later bind.
     */
    private val layoutGuidePercent = (guideLine.layoutParams as ConstraintLayout.LayoutParams).guidePercent

    override fun bind(card: ShadowCard) {

        // When no game/sport item is found, no label or guideline is touched, so the views keep
        // what an earlier bind set; styling below is still applied.
        Card.getGameSportItem(card)?.let { item ->
            if (!TextUtils.isEmpty(item.medals.goldMedals)) {
                goldMedalLabel.text = item.medals.goldMedals
            } else {
                goldMedalLabel.text = "0"
            }

            if (!TextUtils.isEmpty(item.medals.silverMedals)) {
                silverMedalLabel.text = item.medals.silverMedals
            } else {
                silverMedalLabel.text = "0"
            }

            if (!TextUtils.isEmpty(item.medals.bronzeMedals)) {
                bronzeMedalLabel.text = item.medals.bronzeMedals
            } else {
                bronzeMedalLabel.text = "0"
            }

            // A sponsor logo takes priority over the "label" entry, so the label is shown only
            // when there is no logo. Either one keeps the layout's guideline.
            guideLine.setGuidelinePercent(layoutGuidePercent)
            // A URL made only of whitespace counts as absent here, so the label branch is tried
            // next.
            if (!card.style.sponsorLogoUrl.isBlank()) {
                Picasso.get().load(card.style.sponsorLogoUrl).into(medalSponsorImage)
                medalSponsorImage.visibility = View.VISIBLE
                medalCountLabel.visibility = View.GONE
            } else if (card.additionalCardData.containsKey("label")) {
                medalSponsorImage.visibility = View.GONE
                medalCountLabel.visibility = View.VISIBLE
                medalCountLabel.text = card.additionalCardData["label"]
            } else {
                medalSponsorImage.visibility = View.GONE
                medalCountLabel.visibility = View.GONE
                guideLine.setGuidelinePercent(0f)
            }

            // Applied after the logo/label choice, so it wins: a Carousel card with no logo and no
            // label ends at 0.45, not 0.
            if (card.cardType == Card.CardType.Carousel || card.cardType == Card.CardType.Grid) {
                guideLine.setGuidelinePercent(0.45f)
            }
        }
        updateStyling(card.style)
    }

    /**
     * Only the logo/label text takes the primary color.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        medalCountLabel.setTextColor(color)
    }

    /**
     * The three medal counts take the secondary color.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        goldMedalLabel.setTextColor(color)
        silverMedalLabel.setTextColor(color)
        bronzeMedalLabel.setTextColor(color)
    }
}
