/*
 * Holds the shared helpers behind APS ad loading. They map a slot's server to an SDK network,
 * build request sizes and bid JSON, and manage SharedState.cacheMap, whose responses are keyed by
 * sanitized meta info. Implementers supply loadAds and fetchAps. cacheResponse fills the cache and
 * isPrefetched checks it. popInstreamParams consumes one instream entry, turns its video custom
 * params into an encoded string and calls fetchAps to refill that slot.
 */
package app.ads.aps

import android.content.Context
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.SDKUtilities
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads.model.AdPlacements
import com.prinelix.novel.app.ads.model.ApsMetaInfo
import com.prinelix.novel.app.ads.model.sanitize
import com.prinelix.novel.app.models.ApsAdRequestServer
import com.prinelix.novel.app.models.ApsAdRequestType
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharedState
import org.json.JSONException
import org.json.JSONObject
import app.share.isLandscape

interface ApsAdSupport {

    fun resolveNetworkInfo(apsMetaInfo: ApsMetaInfo): DTBAdNetworkInfo {
        // IRON_SOURCE maps to UNITY_LEVELPLAY; every other server, including null, falls back to
        // GOOGLE_AD_MANAGER.
        return when (apsMetaInfo.adReqServer) {
            ApsAdRequestServer.IRON_SOURCE -> DTBAdNetworkInfo(DTBAdNetwork.UNITY_LEVELPLAY)
            else -> DTBAdNetworkInfo(DTBAdNetwork.GOOGLE_AD_MANAGER)
        }
    }

    fun loadAds(context: Context, list: List<ApsMetaInfo>, shouldForce: Boolean)

    @Throws(JSONException::class)
    fun buildBidJson(
        adType: ApsAdRequestType?,
        dtbAdResponse: DTBAdResponse,
        slotUUID: String?
    ): JSONObject? {
        // The result is keyed by adType.toString(), for example {"BANNER": {...}}. It is null only
        // when slotUUID is null or empty.
        val wrapper = JSONObject()
        val body: JSONObject?

        if (slotUUID.isNullOrEmpty()) return null

        when (adType) {
            ApsAdRequestType.BANNER -> {
                body = JSONObject()
                body.put("bidInfo", SDKUtilities.getBidInfo(dtbAdResponse))
                body.put("pricePointEncoded", SDKUtilities.getPricePoint(dtbAdResponse))
                body.put("uuid", slotUUID)
                // Banner bids also report the width and height of the first ad size in the
                // response.
                body.put("width", (dtbAdResponse.dtbAds[0] as DTBAdSize).width)
                body.put("height", (dtbAdResponse.dtbAds[0] as DTBAdSize).height)
            }

            ApsAdRequestType.INTERSTITIAL, ApsAdRequestType.REWARDED_VIDEO -> {
                body = JSONObject()
                body.put("bidInfo", SDKUtilities.getBidInfo(dtbAdResponse))
                body.put("pricePointEncoded", SDKUtilities.getPricePoint(dtbAdResponse))
                body.put("uuid", slotUUID)
            }

            else -> {
                // For INSTREAM, other or null types, the body is null. Because org.json's put with
                // a null value stores nothing, an empty wrapper is returned.
                body = null
            }
        }

        wrapper.put(adType.toString(), body)
        return wrapper
    }

    fun isPrefetched(apsMetaInfo: ApsMetaInfo): Boolean {
        // A slot counts as prefetched when its sanitized form is a key in the shared cache,
        // whatever response is stored.
        return SharedState.cacheMap.containsKey(apsMetaInfo.sanitize())
    }

    fun fetchAps(context: Context, apsMetaInfo: ApsMetaInfo)

    // Takes the first cached instream response, requests a fresh one for its slot
    // and returns the encoded custom params of the taken response.
    fun popInstreamParams(): String {
        // Entries are scanned in the map's iteration order and the scan stops at the first
        // INSTREAM key. The empty string is returned when none is cached.
        val iterator = SharedState.cacheMap.entries.iterator()
        while (iterator.hasNext()) {
            val (key, response) = iterator.next()
            if (key.adReqType == ApsAdRequestType.INSTREAM) {
                val consolidatedCustomParams = buildCustomParams(response)
                fetchAps(RadioLyApplication.getContext(), key)
                // Removing the entry lets the refetched response be stored, because cacheResponse
                // never replaces an existing key.
                iterator.remove()
                return consolidatedCustomParams
            }
        }
        return ""
    }

    fun cacheResponse(apsMetaInfo: ApsMetaInfo, apsData: DTBAdResponse) {
        // Only the first response per sanitized key is kept; later ones for that key are ignored
        // until popInstreamParams removes the entry.
        SharedState.cacheMap.computeIfAbsent(apsMetaInfo.sanitize()) {
            passThrough(apsData, it)
        }
    }

    /**
     * Returns the response unchanged; the key is not used.
     */
    private fun passThrough(response: DTBAdResponse, key: ApsMetaInfo): DTBAdResponse{
        return response
    }

    // Joins the custom params as key=value pairs and percent-encodes '=', '&' and ','.
    private fun buildCustomParams(customParams: DTBAdResponse?): String {
        // For params {a=1, b=x,y}, the loop builds a=1&b=x,y&. The trailing & is cut, and encoding
        // gives a%3D1%26b%3Dx%2Cy. A null response or an empty map yields the empty string.
        var consolidatedCustomParams = ""
        customParams?.let { dtbAdResponse ->
            var customString = ""

            dtbAdResponse.defaultVideoAdsRequestCustomParams.keys.forEach { key ->
                val value = dtbAdResponse.defaultVideoAdsRequestCustomParams[key]
                customString += "$key=$value&"
            }

            try {
                if (customString.isNotEmpty())
                    consolidatedCustomParams =
                        customString.substring(
                            startIndex = 0,
                            endIndex = customString.length - 1
                        )
                            .replace("=", "%3D")
                            .replace("&", "%26").replace(",", "%2C")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return consolidatedCustomParams
    }

    fun buildAdSize(
        reqType: ApsAdRequestType?,
        context: Context,
        slotId: String?,
        placements: AdPlacements?
    ): DTBAdSize? {

        // A null or empty slot id yields no size for any request type.
        if (slotId.isNullOrEmpty()) return null

        return when (reqType) {
            ApsAdRequestType.BANNER -> when (placements) {
                // Banners are 320x50 on the player screen and 300x250 on every other placement,
                // including null.
                AdPlacements.PLAYER_SCREEN -> DTBAdSize(320, 50, slotId)
                else -> DTBAdSize(300, 250, slotId)
            }

            ApsAdRequestType.INTERSTITIAL -> DTBAdSize.DTBInterstitialAdSize(slotId)
            // Rewarded video sizes follow orientation: 480x320 when isLandscape is true, 320x480
            // otherwise.
            ApsAdRequestType.REWARDED_VIDEO -> if (context.isLandscape())
                DTBAdSize.DTBVideo(
                    480,
                    320,
                    slotId
                ) else DTBAdSize.DTBVideo(320, 480, slotId)

            ApsAdRequestType.INSTREAM -> {
                // The width comes from the application-wide context, not from the context
                // argument.
                val width = CommonLib.getScreenWidth(RadioLyApplication.getContext())
                // Math.round(56.25) is 56, so the height is 0.56 of the width: a width of 1080
                // gives 604.8, truncated to 604.
                val height = (Math.round(56.25) / 100.0 * width).toInt()
                DTBAdSize.DTBVideo(width, height, slotId)
            }

            else -> null
        }
    }

}
