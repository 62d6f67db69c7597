/*
 * Shows a player's short bio with a button that swaps in the long bio and back. The expanded state
 * is remembered per adapter position in a map shared through the cache provider. bind sets the
 * short bio and hides the button when there is no long bio. Otherwise it wires a toggle that flips
 * and records the player card's isExpanded flag, then restores any cached state for the row. The
 * styling overrides color the button against the card background.
 */
package com.belravel.nba.mobile.home.recycler.statsplayerviewholders

import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nfl.broncos.R

class CardStatsPlayerF33ViewHolder(itemView: View, cacheProvider: ViewHolderCacheProvider?) : BaseViewHolder(itemView) {

    /**
     * Keyed by adapterPosition and owned by the cache provider, so the state outlives this holder
     * being reused for another row.
     */
    private val expandedStateCache: MutableMap<Int, Boolean>

    val bioTextView: TextView
    val buttonReadMore: TextView

    init {

        // The holder cannot keep bio state without the shared cache, so construction throws when
        // none is given.
        if (cacheProvider == null) {
            throw IllegalArgumentException("Must provide bio toggle cache")
        }

        expandedStateCache = cacheProvider.f33PlayerBioExpandedCache

        bioTextView = itemView.findViewById(R.id.card_player_short_bio)
        buttonReadMore = itemView.findViewById(R.id.card_player_read_more_button)
    }

    override fun bind(card: ShadowCard) {
        Card.getPlayerStatsItem(card)?.let { playerStatsCard ->

            bioTextView.text = playerStatsCard.player_card.bio

            if (playerStatsCard.player_card.long_bio.isNullOrBlank()) {
                buttonReadMore.hide()
            } else {
                buttonReadMore.show()

                buttonReadMore.setOnClickListener {
                    // Toggle between short and long bio, then cache the new state
                    if (playerStatsCard.player_card.isExpanded) {
                        collapseBio(playerStatsCard.player_card.bio)
                    } else {
                        expandBio(playerStatsCard.player_card.long_bio)
                    }

                    playerStatsCard.player_card.isExpanded = !playerStatsCard.player_card.isExpanded
                    // adapterPosition is read at click time, so the entry goes to the row the
                    // holder shows at that moment.
                    expandedStateCache[adapterPosition] = playerStatsCard.player_card.isExpanded

                }

                // set initial state of the seeMore button
                if (expandedStateCache.containsKey(adapterPosition)) {
                    playerStatsCard.player_card.isExpanded = expandedStateCache[adapterPosition]!!

                    if (playerStatsCard.player_card.isExpanded) {
                        expandBio(playerStatsCard.player_card.long_bio)
                    } else {
                        collapseBio(playerStatsCard.player_card.bio)
                    }
                }
            }

            updateStyling(card.style)

        }
    }

    fun collapseBio(bio: String) {
        bioTextView.text = Html.fromHtml(bio, HtmlCompat.FROM_HTML_MODE_LEGACY)
        buttonReadMore.text = context.getString(R.string.f33_read_more_button_label)

    }

    fun expandBio(longBio: String) {
        bioTextView.text = Html.fromHtml(longBio, HtmlCompat.FROM_HTML_MODE_LEGACY)
        buttonReadMore.text = context.getString(R.string.f33_read_less_button_label)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        bioTextView.setTextColor(color)
    }

    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        borderRadius: Int
    ) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius)
        // The button text takes the card background color because its own background is filled
        // with the tint color.
        buttonReadMore.setTextColor(cardBGColor)
    }

    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBGColor: Int,
        cardBorderColor: Int,
        borderRadius: Int
    ) {
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, borderRadius)
        buttonReadMore.setTextColor(cardBGColor)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        // Both color arguments are the tint, so the button background becomes a single
        // tint-colored rectangle.
        buttonReadMore.background = GradientDrawable().getStyledRectangleDrawable(
            color,
            color,
            0,
            0
        )
    }

}
