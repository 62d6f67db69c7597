/*
 * The adapter, the sort listeners and the loader all share one player list. A background thread
 * fetches and parses the feed, then on the UI thread replaces the list's contents and notifies the
 * adapter. Each sort button sorts that same list in place. onCreateView requires the arguments
 * that getInstance stores.
 */
package com.belravel.nba.mobile.roster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.belravel.common.android.activity.YinzActivity
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.ui.ArrayListAdapter
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.Popup
import com.belravel.common.android.util.config.BaseConfig
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nba.mobile.stats.data.StatsPlayer
import com.belravel.nfl.broncos.R

/**
 * A team's roster: the `Player` children of the document at
 * BaseConfig.BASE_URL + "/" + loadingPath + "/" + teamId (the loading path is the preset's path
 * segment, e.g. "NFL_F1"), read as [StatsPlayer]s and listed in the served order; the sort
 * buttons, when shown, order the list by name (last, then first), height or weight.
 */
class RedesignSortRosterFragment : Fragment() {

    /**
     * Changed only on the UI thread, by the sort listeners and by the load result, and each change
     * is followed by notifyDataSetChanged.
     */
    private val players = ArrayList<StatsPlayer>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.redesign_sort_roster_fragment, container, false)
        // Throws if the fragment was given no arguments; getInstance always sets them.
        val args = requireArguments()
        val adapter = RosterAdapter(players)
        view.findViewById<ListView>(R.id.roster_list)!!.adapter = adapter
        view.findViewById<View>(R.id.roster_sort_buttons)!!.visibility =
            if (args.getBoolean(ARG_SHOW_SORT_BUTTONS)) View.VISIBLE else View.GONE
        // Names compare by last name, then by first name. Height and weight are parsed as numbers:
        // "95" sorts before "180", unlike a text sort. A value that does not parse, such as "" or
        // "6-7", becomes null and goes after every number.
        val sorts = mapOf<Int, Comparator<StatsPlayer>>(
            R.id.roster_sort_name to compareBy({ it.lastName }, { it.firstName }),
            R.id.roster_sort_height to compareBy(nullsLast()) { it.height.toDoubleOrNull() },
            R.id.roster_sort_weight to compareBy(nullsLast()) { it.weight.toDoubleOrNull() })
        for ((id, order) in sorts) {
            view.findViewById<View>(id)!!.setOnClickListener {
                // The sort happens in place; a later load puts back the served order.
                players.sortWith(order)
                adapter.notifyDataSetChanged()
            }
        }
        // A missing argument turns into the text "null" through concatenation. For example, path
        // "NFL_F1" and team "12" give BASE_URL + "/NFL_F1/12".
        load(BaseConfig.BASE_URL + "/" + args.getString(ARG_LOADING_PATH) + "/" + args.getString(ARG_TEAM_ID), adapter)
        return view
    }

    /** Loads on a background thread as the loading screens do; a failure shows the server error. */
    private fun load(url: String, adapter: RosterAdapter) {
        // Captured on the UI thread. The worker keeps this activity and posts its result to it
        // even if the fragment has gone.
        val activity = requireActivity()
        (activity as? YinzActivity)?.showSpinner()
        Thread {
            val loaded = try {
                val connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.GET, null, null, null, false)
                // Any status but 200 counts as a failure and is handled by the same catch as
                // network and parse errors.
                if (connection.code != 200) throw Exception("Response " + connection.code)
                NodeFactory.nodeFromBytes(connection.data).getChildrenWithName("Player").map { StatsPlayer(it) }
            } catch (e: Exception) {
                DLog.e("Loading failed: $url", e)
                // null marks failure. An empty list of players is a success and empties the list.
                null
            }
            activity.runOnUiThread {
                (activity as? YinzActivity)?.hideSpinner()
                // The spinner is hidden even when the fragment is detached, and only after that is
                // the result dropped.
                if (!isAdded) return@runOnUiThread
                if (loaded == null) {
                    Popup.serverError(activity)
                } else {
                    players.clear()
                    players.addAll(loaded)
                    adapter.notifyDataSetChanged()
                }
            }
        }.start()
    }

    private inner class RosterAdapter(items: ArrayList<StatsPlayer>) : ArrayListAdapter<StatsPlayer>(requireContext(), items) {
        override fun getView(convertView: View?, item: StatsPlayer, index: Int): View {
            // A recycled row is reused when one is given; new rows are inflated without a parent.
            val row = convertView ?: inflate.inflate(android.R.layout.simple_list_item_2, null)
            format.formatTextView(row, android.R.id.text1, item.participantName)
            // Height and weight go into the string format as the feed gave them, unparsed.
            format.formatTextView(row, android.R.id.text2, getString(R.string.redesign_roster_details, item.height, item.weight))
            return row
        }
    }

    companion object {
        private const val ARG_TEAM_ID = "team_id"
        private const val ARG_LOADING_PATH = "loading_path"
        private const val ARG_SHOW_SORT_BUTTONS = "show_sort_buttons"

        /**
         * The arguments set here are the ones onCreateView reads.
         */
        fun getInstance(teamId: String, loadingPath: String, showSortButtons: Boolean): RedesignSortRosterFragment {
            val fragment = RedesignSortRosterFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_TEAM_ID, teamId)
                putString(ARG_LOADING_PATH, loadingPath)
                putBoolean(ARG_SHOW_SORT_BUTTONS, showSortButtons)
            }
            return fragment
        }
    }
}
