/*
 * Suspending wrappers that run Picks API calls on the IO dispatcher, using a service taken from
 * PicksManager when the companion first initializes. getTicket exchanges an auth token for a
 * ticket, stores the ticket and its expiry in PicksManager, and returns it. getLeaderboardResponse
 * returns either the leaderboard or PicksErrorUtils' parsed error. Failed replies are reported
 * through return values.
 */
package com.belravel.nba.mobile.picks.network

import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.picks.PicksManager
import com.belravel.nba.mobile.picks.model.leaderboard.LeaderboardResponse
import com.belravel.nba.mobile.picks.model.result.PicksErrorUtils
import com.belravel.nba.mobile.picks.model.ticket.PicksTicketRequest
import com.belravel.nba.mobile.picks.model.ticket.PicksTicketResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PicksRequestUtil {
    companion object {
        internal var sInstance : PicksAPIService?

        init {
            // This is read only once, at companion init. If PicksManager or its helper is missing
            // then, sInstance stays null and both calls return their empty result.
            sInstance = PicksManager.getInstance()?.aPIHelper?.aPIService
        }

        suspend fun getTicket(authToken : String) : String {
            return withContext(Dispatchers.IO) {
                // An empty token or a missing service both give "" without any network call.
                if (authToken.isEmpty()) return@withContext ""
                val picksTicketResponse : PicksTicketResponse?
                val instance = sInstance ?: return@withContext ""
                val response = instance.getTicket(PicksTicketRequest(authToken))
                picksTicketResponse = response.body()

                // A successful status with no body also counts as a failure; PicksManager then
                // keeps whatever ticket it held before.
                if (!response.isSuccessful || picksTicketResponse == null) {
                    val result = PicksErrorUtils.parseError(response)
                    DLog.e("PicksRequestUtil", "Error getting ticket ${result.mCode} title ${result.mTitle} message ${result.mMessage}")
                    return@withContext "";
                }
                val ticket = picksTicketResponse.ticket;
                DLog.v("PicksRequestUtil", "Success getting ticket")
                PicksManager.getInstance()?.setTicket(ticket)
                PicksManager.getInstance()?.setTicketExpiration(picksTicketResponse.expireTime)
                return@withContext ticket
            }
        }

        /**
         * The result is Any?: a LeaderboardResponse on success, the parsed error object on
         * failure, or null without a service, so callers must check its type.
         */
        suspend fun getLeaderboardResponse(path : String ) : Any? {
            return withContext(Dispatchers.IO){
                val leaderboardResponse : LeaderboardResponse?
                val instance = sInstance ?: return@withContext null
                val response =instance.getLeaderboardResponse(path)
                leaderboardResponse = response.body()

                if (!response.isSuccessful || leaderboardResponse == null) {
                    val result = PicksErrorUtils.parseError(response)
                    DLog.e("PicksRequestUtil", "Error getting users ${result.mCode} title ${result.mTitle} message ${result.mMessage}")
                    return@withContext result
                }

                DLog.v("PicksRequestUtil", "Success getting users")
                return@withContext leaderboardResponse
            }
        }
    }
}
