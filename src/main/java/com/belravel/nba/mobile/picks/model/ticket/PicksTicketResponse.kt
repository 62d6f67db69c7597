/*
 * Gson model of a ticket reply; every field is a string that stays empty until Gson fills it from
 * the matching JSON key.
 */
package com.belravel.nba.mobile.picks.model.ticket

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PicksTicketResponse : Serializable {
    @SerializedName("Ticket")
    var ticket : String = ""

    @SerializedName("IssueTime")
    var issueTime : String = ""

    @SerializedName("ExpireTime")
    var expireTime : String = ""

    @SerializedName("ValidSpan")
    var validSpan : String = ""
}
