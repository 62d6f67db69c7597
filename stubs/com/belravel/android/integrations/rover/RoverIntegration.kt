// Stand-in for the maker's Rover integration library (com.belravel.android.integrations.rover),
// which can't be had here. It takes what the app hands it and sends nothing; it keeps only whether
// the location permission was granted.
package com.belravel.android.integrations.rover

import android.content.Context
import android.content.Intent

object RoverIntegration {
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
    }

    fun setPushTags(tags: List<String>) {
    }

    fun setPushToken(token: String) {
    }

    fun setLocationPermissionGranted() {
        locationPermissionGranted = true
    }
}
