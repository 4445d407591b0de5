/*
 * Implements RttNetwork by pairing each RttApiManager call with the matching RttResponseParser
 * method, so callers get a NetworkResult instead of a raw BaseViewModel. Request failures reach
 * the parser as AdView2 and come back as ResultFailure.
 */
package app.rtt.network

import com.moengage.core.internal.model.NetworkResult
import com.moengage.core.internal.model.SdkInstance
import com.moengage.rtt.internal.model.network.SyncRequest
import com.moengage.rtt.internal.model.network.UisRequest

/**
 * Handles the network operations for RTT Module.
 */

internal class RttNetworkHandler(
    private val sdkInstance: SdkInstance, private val apiManager: RttApiManager
) : RttNetwork {

    /**
     * One parser per handler, bound to the same SDK instance for its logging.
     */
    private val responseParser = RttResponseParser(sdkInstance)

    override fun fetchUisResult(uisRequest: UisRequest): NetworkResult {
        val response = apiManager.uisRequest2(uisRequest)
        return responseParser.parseUisResponse2(response)
    }

    override fun fetchSyncResult(syncRequest: SyncRequest): NetworkResult {
        val response = apiManager.syncCampaign2(syncRequest)
        return responseParser.parseSyncResponse2(response)
    }
}
