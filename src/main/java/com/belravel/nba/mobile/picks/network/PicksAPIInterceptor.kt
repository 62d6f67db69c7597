/*
 * Rewrites each Picks request before it is sent. It restores query separators, merges the shared
 * default headers, sets JSON Accept and Content-Type, attaches the cached Picks ticket, and
 * appends app_id and the default query parameters. On a 401 it blocks to fetch a fresh ticket,
 * then resends once. An exception thrown while proceeding becomes a synthetic response with code
 * 800 and a JSON error body, so callers get a Response instead of an exception.
 */
package com.belravel.nba.mobile.picks.network

import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.picks.PicksManager
import com.belravel.nba.mobile.picks.model.result.PicksErrorResponse
import com.belravel.nba.mobile.util.config.Config

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.runBlocking

import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

private const val TAG = "PicksAPIInterceptor"

class PicksAPIInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Turn encoded query separators in the original url back into plain characters
        val originalRequest = chain.request()
        DLog.v(TAG, "Original Request: " + originalRequest)
        // For example, ".../x%3Fa%3D1%26b%3D2" becomes ".../x?a=1&b=2".
        val strUrl = originalRequest.url.toString().replace("%26", "&").replace("%3D", "=").replace("%3F", "?")
        // The method, body and headers of the original request are kept.
        val requestBuilder = originalRequest.newBuilder()
            .url(strUrl)
            .headers(originalRequest.headers.newBuilder().addAll(ConnectionFactory.DEFAULT_HEADERS.toHeaders()).build())
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")

        val picksManager : PicksManager? = PicksManager.getInstance()
        // Add the Picks ticket to the header
        val authToken = picksManager?.ticket
        if (authToken != null) {
            DLog.v(TAG, "Ticket available, added")
            requestBuilder.addHeader("X-BelraVel-Ticket", authToken)
        }

        // The URL is read from a built request, so it reflects the rewritten string above;
        // OkHttp's builder encodes the app_id value.
        val urlBuilder = requestBuilder.build().url.newBuilder().addQueryParameter("app_id", Config.APP_ID)

        // The result is a plain string, and it replaces the URL set earlier on the builder.
        val newURL = ConnectionFactory.addQueryParameters(urlBuilder.toString(), ConnectionFactory.DEFAULT_PARAMETERS)
        DLog.v(TAG, "Request Url: $newURL")
        requestBuilder.url(newURL)

        val request = requestBuilder.build()
        DLog.v(TAG, "New Request: $request")
        try {
            val response = chain.proceed(request)
            DLog.v(TAG, "Response: $response")

            // On 401 fetch a new ticket and retry the request once
            if (response.code == 401) {
                DLog.e(TAG, "401 Error")
                // runBlocking holds this OkHttp thread until getTicket returns. A failure there is
                // only logged, and the request is still resent with whatever ticket PicksManager
                // then holds.
                runBlocking {
                    try {
                        DLog.v(TAG, "Create ticket request")
                        val token = BelravelAccountManager.getCachedAccessTicket()
                        PicksRequestUtil.getTicket(token)
                    } catch (e: Exception) {
                        DLog.e(TAG, "Ticket request failed")
                        e.printStackTrace()
                    }
                }
                DLog.v(TAG, "Create Next request, close previous response body")
                // The first response is closed before the second proceed, so its connection is
                // released rather than left open.
                response.close()
                val ticket = PicksManager.getInstance()?.ticket
                if (ticket != null) {
                    // header() replaces the ticket header added earlier instead of adding a second
                    // one; with no ticket, the request is resent unchanged.
                    requestBuilder.header("X-BelraVel-Ticket", ticket)
                    DLog.v(TAG, "Adding authorization header")
                }
                val nextRequest = requestBuilder.build()
                DLog.v(TAG, "Request after 401: $nextRequest")
                val extendedResponse = chain.proceed(nextRequest)
                DLog.v(TAG, "Response after 401: $extendedResponse")
                // The retry is returned whatever its code, so a second 401 is passed on and not
                // retried again.
                return extendedResponse
            }
            return response
        } catch (e: Exception) {
            e.printStackTrace()
            // The two IOException subclasses are matched before IOException, so they keep their
            // specific messages. Other exceptions use their own message, which becomes "null" when
            // absent.
            val errorMessage = when (e) {
                is SocketTimeoutException -> "Timeout - Please check your internet connection"
                is UnknownHostException -> "Unable to make a connection. Please check your internet"
                is IOException -> "Server is unreachable, please try again later."
                is IllegalStateException -> e.message.toString()
                else -> e.message.toString()
            }
            val body = PicksErrorResponse("Error", errorMessage).toJSONString()
                .toResponseBody(("text/plain").toMediaTypeOrNull())
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(800)
                .message(errorMessage)
                .body(body)
                .build()
        }
    }
}
