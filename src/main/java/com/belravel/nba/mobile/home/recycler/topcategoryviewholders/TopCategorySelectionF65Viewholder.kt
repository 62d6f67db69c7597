package com.belravel.nba.mobile.home.recycler.topcategoryviewholders

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopupType
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.cards.topCategoriesCardItems
import com.belravel.nba.mobile.home.data.TopCategoriesCardItem
import com.belravel.nba.mobile.home.data.TopCategoriesCardItems
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.utils.CardSSONetworkHelper
import com.belravel.nba.mobile.personalization.DeviceStoreProfileCache
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nfl.broncos.R

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

/**
 * This class is to define the F65 TopCategorySelectionF65 live feed card view holder that shows the user selection of the user's device profile preferences.
 *
 */
class TopCategorySelectionF65Viewholder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    private val editPopup: RedesignCardsListPopup?
) : BaseViewHolder(itemView), CoroutineScope {

    private lateinit var segment: String
    private lateinit var profileKey: String
    private lateinit var ctaText: String
    private val parentJob = Job()
    private val networkHelper = CardSSONetworkHelper(this)

    private lateinit var currentSelectedCategories: ArrayList<TopCategoriesCardItem>

    private val categoryListContainer: LinearLayout = itemView.findViewById(R.id.category_list_container)
    private val cardTitle: TextView = itemView.findViewById(R.id.card_title)
    private val sponsorImage: ImageView = itemView.findViewById(R.id.card_sponsor_image)

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    init {
        currentSelectedCategories = ArrayList()
    }

    /**
     * This method is to apply the card styling and bind the top categories data, or request loading it when it is missing.
     */
    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)
        if (card.topCategoriesCardItems != null) {
            bindTopCategoriesCardData(card.topCategoriesCardItems!!, card)
        } else {
            // With no category data yet, loading is requested for this position; nothing else is
            // bound until then.
            loader?.loadDataFor(card, adapterPosition)
        }
    }

    /**
     * This method is to bind the top categories card data received in the bind function.
     * @param categoryData [TopCategoriesCardItems] instance containing the categories only.
     * @param card [ShadowCard] instance containing the card data like Title, cta etc.
     */
    private fun bindTopCategoriesCardData(categoryData: TopCategoriesCardItems, card: ShadowCard) {

        val additionalCardData = card.additionalCardData

        //Section for additional card data
        segment = if (additionalCardData.containsKey("profileSegment") && !additionalCardData["profileSegment"].isNullOrEmpty()) additionalCardData["profileSegment"].toString()
        else "YC_${Config.APP_ID}"

        // An empty or missing profileKey falls back to the card's internal name.
        profileKey = if (additionalCardData.containsKey("profileKey") && !additionalCardData["profileKey"].isNullOrEmpty()) additionalCardData["profileKey"].toString()
        else card.internalName

        // Without a label the CTA view is still added but shows no text.
        ctaText = if (additionalCardData.containsKey("label") && !additionalCardData["label"].isNullOrEmpty()) card.additionalCardData["label"].toString() else ""

        if (additionalCardData.containsKey("title") && !additionalCardData["title"].isNullOrEmpty()) {
            cardTitle.show()
            cardTitle.text = additionalCardData["title"]
        } else {
            cardTitle.hide()
        }

        //Overriding the Analytics
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardImp(card.analyticsId))

        //Get currently selected categories based on the device store profile
        getDeviceProfile(card, categoryData.categories)

        //Sponsored card handing
        val sponsorLogoUrl = card.style.sponsorLogoUrl
        if (sponsorLogoUrl.isNullOrBlank()) sponsorImage.hide()
        else {
            sponsorImage.show()
            Glide.with(context).load(card.style.sponsorLogoUrl).into(sponsorImage)
        }
    }

    /**
     * This method is to match the categories from the card with the currently selected profile categories form the device store profile.
     * If the device store does not have any segment matching the one provided populate a CTA sting to set the preferences.
     * @param card card item for which we have to find the matching device store profile.
     * @param categories list of categories available on the card.
     */
    private fun getDeviceProfile(card: ShadowCard, categories: ArrayList<TopCategoriesCardItem>) {
        // Runs on the main dispatcher under parentJob, so the view updates below happen on the UI
        // thread. A fetch still running for an earlier bind is cancelled first.
        parentJob.cancelChildren()
        launch {

            /*
              * Getting the DeviceStoreProfile
              */
            val deviceStoreProfile: Map<String, String> = if (DeviceStoreProfileCache.getInstance(context).deviceProfileAvailable(segment)) {
                DeviceStoreProfileCache.getInstance(context).getDeviceProfile(segment)
            } else {
                networkHelper.getDeviceProfileSegmentData(segment, context)
            }
            // The holder can be bound again after recycling, so old children are removed first.
            // The edit item is then always the first child, ahead of the CTA or category items.
            categoryListContainer.removeAllViews()

            // Adding the edit button to the view
            addEditItem(categories, card)

            /*
              * Adding individual category item that matches with the selected segment category list,
              * or a CTA text when no selection is stored.
              */
            if (deviceStoreProfile.isEmpty() || !deviceStoreProfile.containsKey(profileKey)) {
                // Cleared on both branches because the same list is handed to the edit popup. A
                // stale selection from a previous bind would otherwise show up as selected.
                currentSelectedCategories.clear()
                addCTATextView(card.style)
            } else {
                currentSelectedCategories.clear()
                // Split on commas that are outside of quoted sections
                val extractedItems = deviceStoreProfile[profileKey]!!.split(",(?=(?:[^\\\"]*\\\"[^\\\"]*\\\")*[^\\\"]*$)".toRegex()).map { it.trim() }
                // Items are added in the card's category order, not the stored order. A stored id
                // listed twice still adds its category only once, and stored ids with no matching
                // category are ignored.
                categories.forEach {
                    // Matching is an exact, case-sensitive comparison of the trimmed stored entry
                    // with the category id.
                    if (extractedItems.contains(it.id)) {
                        currentSelectedCategories.add(it)
                        addCategoryItem(it, card)
                    }
                }
            }
        }
    }

    /**
     * This method is to add the edit item to the list that allows the user to edit the currently selected items.
     * @param categories list of categories available on the card.
     * @param card [ShadowCard] instance containing the card data like Title, cta etc.
     */
    private fun addEditItem(categories: ArrayList<TopCategoriesCardItem>, card: ShadowCard) {
        val editItemView =
            inflater.inflate(R.layout.card_f43_roster_edit_button, categoryListContainer, false) as ConstraintLayout
        val roster_edit_item = editItemView.findViewById<RelativeLayout>(R.id.card_top_5_edit_item_container)
        val roster_edit_item_plus_text = editItemView.findViewById<TextView>(R.id.card_top_5_edit_item_plus)

        roster_edit_item.background.setTint(card.style.getCardTertiaryTintColor(context))
        roster_edit_item_plus_text.setTextColor(card.style.getCardTertiaryTintTextColor(context))

        roster_edit_item.setOnClickListener {
            cardView.redesignAnalyticsReporter.reportCardClickEvent(
                cardView.major,
                cardView.minor,
                cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardClick(card.analyticsId, "EDIT"),
                Config.APP_ID
            )
            // The popup gets the selection as filled by the last completed profile lookup at the
            // time of the click, not at the time this item was added.
            editPopup?.showEditCategoriesPopup(
                categories,
                currentSelectedCategories,
                card.style,
                adapterPosition,
                RedesignCardsListPopupType.F65,
                card.additionalCardData,
                card.internalName
            )
        }
        categoryListContainer.addView(editItemView)
    }

    /**
     * This method is to populate the passed category item to the container.
     * @param category category object we need to add a UI item for.
     * @param card [ShadowCard] instance containing the card data like Title, cta etc.
     */
    private fun addCategoryItem(category: TopCategoriesCardItem, card: ShadowCard) {
        val categoryListItemView = inflater.inflate(R.layout.card_f43_roster_item, categoryListContainer, false) as ConstraintLayout
        val categoryTeamLogo = categoryListItemView.findViewById<CircleImageView>(R.id.card_roster_menu_item_icon)
        val categoryTeamFavourite = categoryListItemView.findViewById<ImageView>(R.id.card_roster_menu_item_favorite)
        val imageUrl = category.imageURL
        if (!imageUrl.isNullOrBlank()) {
            // The URL is trimmed before loading; a blank URL leaves the layout's default image.
            Picasso.get().load(imageUrl.trim()).into(categoryTeamLogo)
        }
        categoryTeamLogo.background.setTint(card.style.getCardSecondaryTintTextColor(context))
        categoryTeamFavourite.background.setTint(card.style.getCardSecondaryTintColor(context))

        categoryTeamLogo.setOnClickListener {
            // A category without a url ignores clicks, and no click analytics are reported for it.
            if (!category.url.isNullOrEmpty()) {
                //Analytics
                cardView.redesignAnalyticsReporter.reportCardClickEvent(
                    cardView.major,
                    cardView.minor,
                    cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardClick(card.analyticsId, category.id),
                    Config.APP_ID
                )
                //URL resolution
                YCUrlResolver.get()?.resolveUrl(category.url, context)
            }
        }
        categoryListContainer.addView(categoryListItemView)
    }

    /**
     * This method is to provide a CTA text to select favorites when there are no segments that matches the configuration.
     * @param style [Style] object that determines the style of the respective page.
     */
    private fun addCTATextView(style: Style) {
        val ctaTextView = TextView(context)
        ctaTextView.text = ctaText
        ctaTextView.textSize = 12f
        ctaTextView.setTextColor(style.getCardPrimaryTextColor(context))
        ctaTextView.gravity = Gravity.CENTER_VERTICAL
        // The CTA has a fixed size of 239 by 40 dp, so a longer label is cut off rather than
        // widening the row.
        val params =
            LinearLayout.LayoutParams(UiUtils.dpToPixels(239), UiUtils.dpToPixels(40))
        params.gravity = Gravity.CENTER_VERTICAL
        params.marginStart = UiUtils.dpToPixels(12)
        ctaTextView.layoutParams = params
        categoryListContainer.addView(ctaTextView)
    }

    /**
     * Styling Functions for the card that updates all the color related stuff.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        cardTitle.setTextColor(color)
    }
}
