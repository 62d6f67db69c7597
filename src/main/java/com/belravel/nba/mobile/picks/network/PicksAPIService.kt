/*
 * Retrofit endpoints for the Picks server: a POST that exchanges an auth token for a ticket, and a
 * GET to a caller-given path that returns leaderboard data.
 */
package com.belravel.nba.mobile.picks.network

import com.belravel.nba.mobile.picks.model.leaderboard.LeaderboardResponse
import com.belravel.nba.mobile.picks.model.ticket.PicksTicketRequest
import com.belravel.nba.mobile.picks.model.ticket.PicksTicketResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PicksAPIService {
    @POST("/ticket")
    suspend fun getTicket(@Body ticketRequest: PicksTicketRequest) : Response<PicksTicketResponse>

    /**
     * With encoded = true the path is inserted as given, so any slashes in it are kept and not
     * escaped.
     */
    @GET("{path}")
    suspend fun getLeaderboardResponse(@Path(value = "path", encoded = true) path : String): Response<LeaderboardResponse>
}
