// Stand-in for the maker's Rover integration library (com.belravel.android.integrations.rover),
// which can't be had here. It keeps what the app hands it and answers from that; it sends nothing.
package com.belravel.android.integrations.rover

import android.content.Context
import android.content.Intent

object RoverIntegration {
    var sdkToken: String? = null
        private set
    var context: Context? = null
        private set
    var urlSchemes: List<String> = emptyList()
        private set
    var associatedDomains: List<String> = emptyList()
        private set
    var smallIconResId: Int = 0
        private set
    var inboxIntent: Intent? = null
        private set
    var pushTokenFetcher: ((tokenCallback: (String) -> Unit) -> Unit)? = null
        private set
    var pushTags: List<String> = emptyList()
        private set
    var pushToken: String? = null
        private set
    /** Settable so that a test can start from "not granted". */
    var locationPermissionGranted = false

    fun initRoverIntegration(
        sdkToken: String,
        context: Context,
        urlSchemes: List<String>,
        associatedDomains: List<String>,
        smallIconResId: Int,
        inboxIntent: Intent?,
        pushTokenFetcher: (tokenCallback: (String) -> Unit) -> Unit
    ) {
        this.sdkToken = sdkToken
        this.context = context.applicationContext
        this.urlSchemes = urlSchemes
        this.associatedDomains = associatedDomains
        this.smallIconResId = smallIconResId
        this.inboxIntent = inboxIntent
        this.pushTokenFetcher = pushTokenFetcher
    }

    fun setPushTags(tags: List<String>) {
        pushTags = ArrayList(tags)
    }

    fun setPushToken(token: String) {
        pushToken = token
    }

    fun setLocationPermissionGranted() {
        locationPermissionGranted = true
    }
}
