/*
 * Fetches team transaction data through coroutines and inline ads through an observable. Both
 * transaction calls build a request on the same URL, joined from the base URL and transactions
 * path resources, with default and geo parameters turned on. Each call builds a fresh networking
 * manager, so no request state carries over between calls.
 */
package com.belravel.nba.mobile.transactions.repository

import android.app.Application

import com.belravel.common.android.ads.AdService
import com.belravel.common.android.ads.AdsData
import com.belravel.common.android.network.CoroutineNetworkingManager
import com.belravel.nba.mobile.transactions.data.TransactionData
import com.belravel.nfl.broncos.R

import rx.Observable

class RedesignTransactionsRepository(private val application: Application) {

    suspend fun fetchLatestTransactionsData(): TransactionData =
        CoroutineNetworkingManager.Builder(application.getString(R.string.base_url) + application.getString(R.string.LOADING_PATH_TEAM_TRANSACTIONS))
            .setDefaultParamaters(true)
            .setGeoParamaters(true)
            .build()
            .fetchDataFromUrl(TransactionData::class.java)

    /**
     * Differs from the latest fetch only by the year parameter, and a null year goes into the map
     * unchanged.
     */
    suspend fun fetchSeasonTransactionsData(year: String?): TransactionData =
        CoroutineNetworkingManager.Builder(application.getString(R.string.base_url) + application.getString(R.string.LOADING_PATH_TEAM_TRANSACTIONS))
            .setDefaultParamaters(true)
            .setGeoParamaters(true)
            .setParameters(mutableMapOf("year" to year))
            .build()
            .fetchDataFromUrl(TransactionData::class.java)

    fun fetchInlineAdsData(major: String, minor: String): Observable<AdsData.InlineAds> = AdService.getInlineAdsObservable(major, minor)
}
