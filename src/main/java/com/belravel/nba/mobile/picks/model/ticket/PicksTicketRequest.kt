/*
 * Request body whose "UMS" map carries the given auth token under the "Ticket" key, serialized by
 * Gson.
 */
package com.belravel.nba.mobile.picks.model.ticket

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PicksTicketRequest(authToken: String) : Serializable {
    @SerializedName("UMS")
    var ums: HashMap<String, String> = HashMap()

    init {
        ums["Ticket"] = authToken
    }
}
