/*
 * Reads the team id, player preset and sort-button flag from the launching intent and passes them
 * to a RedesignSortRosterFragment placed in the card list layout's root view. Each value is read
 * only when its extra is present. Absent extras leave the field defaults shown below in place.
 */
package com.belravel.nba.mobile.roster

import android.os.Bundle
import android.text.TextUtils
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.nfl.broncos.R

class RedesignedSortRosterActivity : YinzMenuActivity() {

    private var showSortButtons = true
    private var playerPreset = "NFL_F1"
    private var teamId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.card_list_activity)
        // A title already in mTitle is kept. Only an empty or null one falls back to the
        // redesign_roster string.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = resources.getString(R.string.redesign_roster)
        }

        if(intent.hasExtra(EXTRA_SHOW_SORT_BUTTONS)) {
            showSortButtons = intent.getBooleanExtra(EXTRA_SHOW_SORT_BUTTONS, true)
        }

        if(intent.hasExtra(EXTRA_TEAM_ID)) {
            teamId = intent.getStringExtra(EXTRA_TEAM_ID).toString()
        }
        if(intent.hasExtra(EXTRA_PLAYER_PRESET)) {
            playerPreset = intent.getStringExtra(EXTRA_PLAYER_PRESET).toString()
        }

        // This runs after all three fields are settled, so the fragment gets the default for any
        // extra the intent lacked.
        supportFragmentManager.beginTransaction().replace(R.id.rootView, RedesignSortRosterFragment.getInstance(teamId, playerPreset, showSortButtons)).commit()
    }

    /**
     * This returns null when the intent carries no team id extra, because the raw extra is
     * returned rather than the teamId field.
     */
    override fun getAnalyticsMinorString(): String? {
        return intent.getStringExtra(EXTRA_TEAM_ID)
    }

    override fun getAnalyticsMajorString(): String {
        return "PLAYER_CARDS"
    }

    companion object {
        @JvmField
        val EXTRA_TEAM_ID = "team_id"
        @JvmField
        val EXTRA_PLAYER_PRESET = "loading path"
        val EXTRA_SHOW_SORT_BUTTONS = "show_sort_buttons"
    }
}
