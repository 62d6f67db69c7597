/*
 * Builds one Retrofit PicksAPIService for a base URL. Each helper makes its own OkHttp client,
 * Gson converter and PicksAPIInterceptor, so every call made through aPIService passes through
 * that interceptor. Instances come only from newInstance, because the constructor is private.
 */
package com.belravel.nba.mobile.picks.network

import com.belravel.common.android.util.DLog

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PicksAPIHelper private constructor(baseURL: String) {

    private var mBaseURL: String = baseURL
    /**
     * Property initializers run before the init block, so the service is already built when the
     * init log line is written.
     */
    private var mAPIService : PicksAPIService = getAPIService(baseURL)

    val aPIService: PicksAPIService
        get() = mAPIService

    companion object {
        fun newInstance(baseURL : String): PicksAPIHelper {
            DLog.v("PicksAPIHelper", " Picks API Instance newInstance")
            return PicksAPIHelper(baseURL)
        }
    }

    init {
        DLog.v("PicksAPIHelper", " Picks API Instance init")
    }

    private fun getAPIService(baseURL: String): PicksAPIService {
        return provideRetrofitInstance(baseURL).create(PicksAPIService::class.java)
    }

    private fun provideRetrofitInstance(url : String) : Retrofit {
        return Retrofit.Builder()
                .baseUrl(url)
                .client(provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    private fun provideOkHttpClient(): OkHttpClient {
        // Redirects are not followed, so 3xx replies reach the caller as they are. Connecting may
        // take up to 60 seconds, and reading or writing up to 30 seconds each.
        return OkHttpClient.Builder()
                .followRedirects(false)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(PicksAPIInterceptor())
                .build()
    }
}
