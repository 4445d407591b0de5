/*
 * Builds and sends the two RTT POST requests, a campaign sync and a user-in-segment check, to
 * endpoints under the SDK instance's base URI. Each method builds a URI, a request builder and a
 * JSON body, runs the request through PrefsStore and returns the resulting BaseViewModel. Any
 * exception is logged and replaced by AdView2(-100, ""), which RttResponseParser turns into a
 * ResultFailure.
 */
package app.rtt.network

import com.moengage.core.internal.model.SdkInstance
import com.moengage.rtt.internal.model.network.SyncRequest
import com.moengage.rtt.internal.model.network.UisRequest
import rest.AdView2
import rest.BaseViewModel
import rest.DownloadStartListener
import app.dialogs.PrefsStore
import org.json.JSONArray
import coreutils.JsonBuilder
import coreutils.SyncRequestFactory

/**
 * Manages the network operations for RTT Module.
 */

internal class RttApiManager(private val sdkInstance: SdkInstance) {

    private val logTag = "RTT_2.2.1_ApiManager"

    /**
     * Sends last_sync_time, the known campaign ids, and the default query params with device_tz
     * added, to v1/sdk-trigger/sync.
     */
    fun syncCampaign2(syncRequest: SyncRequest): BaseViewModel {
        try {

            val syncEndPoint = "v1/sdk-trigger/sync"
            val baseUri =
                SyncRequestFactory.baseUriBuilder(sdkInstance).appendEncodedPath(syncEndPoint)
                    .build()

            val initRequestBuilder = SyncRequestFactory.requestBuilder(
                baseUri,
                DownloadStartListener.POST,
                sdkInstance
            )


            val syncCampaignIds = JSONArray()

            // An empty id list still yields an empty campaign_ids array in the body, so the key is
            // always sent; ids a and b become ["a","b"] in list order.
            if (syncRequest.campaignIds.isNotEmpty()) {
                syncRequest.campaignIds.forEach { campaignID ->
                    syncCampaignIds.put(campaignID)
                }
            }

            val payloadJson = JsonBuilder()
                .put("last_sync_time", syncRequest.lastSyncTime)
                .put("campaign_ids", syncCampaignIds)
                .put(
                    "query_params", syncRequest.baseRequest.defaultParams
                        .put("device_tz", syncRequest.timezone).build()
                )

            initRequestBuilder.setBody(payloadJson.build())

            val networkRequest = initRequestBuilder.build()
            return PrefsStore(networkRequest, sdkInstance).execute()

        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag syncCampaign() : " }
        }

        // Reached only when a step above threw; the -100 code and empty body mark the failure for
        // the parser.
        return AdView2(-100, "")
    }

    fun uisRequest2(uisRequest: UisRequest): BaseViewModel {
        try {
            val uisEndPoint = "v1/sdk-trigger/user-in-segment"

            val baseUri = SyncRequestFactory.baseUriBuilder(sdkInstance)
                .appendEncodedPath(uisEndPoint)
                .build()

            val initRequestBuilder = SyncRequestFactory.requestBuilder(
                baseUri,
                DownloadStartListener.POST,
                sdkInstance
            )

            // The request's data point JSON is the starting body, and campaign_id and query_params
            // are added to it rather than to a fresh object.
            val requestJson = uisRequest.dataPoint.let {
                JsonBuilder(it)
            }
                .put("campaign_id", uisRequest.campaignId)
                .put(
                    "query_params", uisRequest.baseRequest.defaultParams
                        .put("device_tz", uisRequest.timezone).build()
                )

            initRequestBuilder.setBody(requestJson.build())

            val networkRequest = initRequestBuilder.build()
            return PrefsStore(networkRequest, sdkInstance).execute()

        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag uisRequest() : " }
        }

        return AdView2(-100, "")
    }
}
