/*
 * Rewrites each outgoing OkHttp request before it is sent. The URL is rebuilt, and shared
 * authentication headers plus an AppsFlyer id are added unless the URL contains processTransaction
 * or ip-api. Chosen endpoints are then forced past the HTTP cache, driven by one-shot flags in
 * CommonLib and DrmKeyHolder that other code sets and this interceptor clears once used. A failure
 * while proceeding is recorded to Crashlytics and returned as a synthetic response with code 998,
 * so callers get that code instead of an exception.
 */
package app.network

import android.net.Uri

import app.config.DrmKeyHolder

import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.network.exceptions.ApiCallFailException

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.SocketTimeoutException
import java.net.URLDecoder
import java.net.UnknownHostException

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import okhttp3.internal.http2.ConnectionShutdownException

import org.apache.commons.text.StringEscapeUtils

class ApiInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        var url = chain.request().url.toString()

        try {
            // The URL is re-parsed as is, so percent-encoded query values are kept intact.
            url = Uri.parse(url)
                .buildUpon()
                .build().toString()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        requestBuilder.url(url)

        // This is a substring test on the whole URL, query included. Any URL containing either
        // text, even inside a parameter value, gets neither auth headers nor the AppsFlyer id.
        if(!url.contains("processTransaction") && !url.contains("ip-api")) {
            val authHeaders = CommonLib.getAuthenticationHeaders()
            authHeaders.forEach {
                if (!it.key.isNullOrEmpty() && !it.value.isNullOrEmpty()) {
                    if (chain.request().headers[it.key].isNullOrEmpty()) {
                        // Header values are sent Java-escaped
                        requestBuilder.header(
                            it.key,
                            StringEscapeUtils.escapeJava(it.value)
                        )
                    }
                }
            }

            // This reads the builder, not the original request. If the auth header set above
            // already supplied an appsflyer-id, no SDK lookup happens; if the SDK returns no id,
            // the header is simply left off.
            val hasValidAppsFlyerUUID = requestBuilder.build().header("appsflyer-id")

            if(hasValidAppsFlyerUUID.isNullOrEmpty()) {
                // Add the AppsFlyer id when the request does not carry one yet
                val uid = AppsFlyerLib.getInstance()
                    .getAppsFlyerUID(RadioLyApplication.mInstance.applicationContext)
                if (!uid.isNullOrEmpty()) {
                    requestBuilder.header("appsflyer-id", uid)
                }
            }
        }

        // The invalidation flag only gates the two feed_api cases. Current-user URLs and
        // get_comic_feed always force the network, and any match clears the flag even when it was
        // not set.
        if (CommonLib.isCurrentUserUrl(url) ||
            (((url.contains("feed_api/get_feed_data") && url.contains("explore_v2")) || url.contains(
                "feed_api/recommendation"
            )) && CommonLib.isCacheInvalidationRequired()) ||
            (url.contains("feed_api/get_comic_feed"))
        ) {
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
            CommonLib.setCacheInvalidationRequired(false)
        }
        // Each flag below forces one matching request to the network and is then reset, so later
        // requests may use the cache until something sets it again. The checks are independent, so
        // an explore_v2 get_feed_data URL can consume both the CommonLib flag and
        // skipCacheForFeedData.
        if (url.contains("get_user_subscribed_shows") && DrmKeyHolder.skipCacheForSubscribedShows) {
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
            DrmKeyHolder.skipCacheForSubscribedShows = false
        }
        if (url.contains("get_user_review") && DrmKeyHolder.skipCacheForUserReview) {
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
            DrmKeyHolder.skipCacheForUserReview = false
        }
        if (url.contains("get_library_feed") && DrmKeyHolder.skipCacheForLibraryFeed) {
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
            DrmKeyHolder.skipCacheForLibraryFeed = false
        }
        if (url.contains("contest.get_details") && DrmKeyHolder.skipCacheForContestDetails) {
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
            DrmKeyHolder.skipCacheForContestDetails = false
        }
        if (url.contains("get_feed_data") && DrmKeyHolder.skipCacheForFeedData) {
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
            DrmKeyHolder.skipCacheForFeedData = false
        }


        return proceedSafely(chain, requestBuilder, url)
    }

    /**
     * Exceptions from the network or later interceptors become a 998 response. The Error clause
     * only catches Errors thrown by chain.proceed, not ones raised inside the Exception handler.
     */
    private fun proceedSafely(chain: Interceptor.Chain, requestBuilder: Request.Builder, url: String) = try {
        chain.proceed(requestBuilder.build())
    } catch (th: Exception) {
        try {
            FirebaseCrashlytics.getInstance().recordException(
                ApiCallFailException(
                    url, th
                )
            )
            // Branch order matters here. SocketTimeoutException, UnknownHostException and
            // ConnectionShutdownException are all IOExceptions, so the general IOException case
            // must stay last or it would absorb them.
            val errorText = when (th) {
                is SocketTimeoutException -> {
                    "Timeout - Please check your internet connection"
                }
                is UnknownHostException -> {
                    "Unable to make a connection. Please check your internet"
                }
                is ConnectionShutdownException -> {
                    "Connection shutdown. Please check your internet"
                }
                is IOException -> {
                    "Server is unreachable, please try again later."
                }
                else -> {
                    if (th is IllegalStateException) {
                        // If the exception has no message, toString() gives the text "null".
                        th.message.toString()
                    } else {
                        th.message.toString()
                    }
                }
            }


            // The response is built against chain.request(), the request as it reached this
            // interceptor, without the added headers. The body is th.toString() in braces, e.g.
            // {java.net.SocketTimeoutException: timeout}, with no media type.
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(998)
                .message(errorText)
                .body(
                    "{$th}".toResponseBody(null)
                )
                .build()
        } catch (exp: Exception) {
            // Reached if recording or building the first response throws. The message falls back
            // to an empty string, and the body becomes {null} when exp has no message.
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(998)
                .message(exp.message ?: "")
                .body(
                    "{${exp.message}}".toResponseBody(null)
                )
                .build()
        }
    } catch (e : Error) {
        // Errors are turned into the same 998 response
        Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(998)
            .message(e.message ?: "")
            .body(
                "{${e.message}}".toResponseBody(null)
            )
            .build()
    }

}
