/*
 * Requests header-bidding ads from the APS SDK for a batch of slot descriptions and caches the
 * winning responses. loadAds skips slots already in the shared cache unless forced, then runs
 * fetchAps for each slot in its own async child on the IO dispatcher. fetchAps builds each request
 * from the ApsAdSupport helpers; successes go to cacheResponse, failures to logFailure.
 */
package app.ads.aps

import android.content.Context
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.ads.model.ApsMetaInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.share.toArrayList
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ApsAdLoader : ApsAdSupport {

    companion object

    /**
     * Obtained lazily, on the first log from either logFailure or ErrorHandler.
     */
    private val crashlytics: FirebaseCrashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    private val eventTag = "APS_EVENT"


    /**
     * Installed on the launch in loadAds. An exception in any async child cancels the parent
     * coroutine and ends up here, where only its message is logged to Crashlytics and nothing is
     * rethrown.
     */
    class ErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val loader: ApsAdLoader
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) =
            loader.crashlytics.log("Error in APS  API call: ${exception.localizedMessage}")
    }

    /**
     * The custom keys are overwritten on every call, so a crash report carries only the most
     * recent failure's api, code and message.
     */
    private fun logFailure(api: String, code: String, message: String) {
        crashlytics.setCustomKey("api_name", api)
        crashlytics.setCustomKey("error_code", code)
        crashlytics.setCustomKey("error_message", message)
        crashlytics.log("API failure for $api: code $code, message: $message")
        Timber.d("API failure for $api: code $code, message: $message")
    }

    override fun loadAds(context: Context, list: List<ApsMetaInfo>, shouldForce: Boolean) {
        // A new scope is created on every call and is not kept, so these coroutines cannot be
        // cancelled from outside.
        val scope = CoroutineScope(Dispatchers.IO)
        val errHandler = ErrorHandler(CoroutineExceptionHandler, this@ApsAdLoader)

        // A forced load refetches every slot, even those whose response is already cached.
        val filtered  = if (shouldForce) list.toArrayList() else list.filter { !isPrefetched(it) }
        // When nothing is left to fetch, no coroutine is launched.
        if (filtered.isEmpty()) return
        scope.launch(errHandler) {
            filtered.map { info ->
                async {
                    fetchAps(context, info)
                }
            }.awaitAll()
        }
    }


    override fun fetchAps(context: Context, apsMetaInfo: ApsMetaInfo) {
        Timber.tag(eventTag).d("attempting APS call for : %s", apsMetaInfo)
        val dtbAdRequest = DTBAdRequest(resolveNetworkInfo(apsMetaInfo))
        dtbAdRequest.setSizes(
            buildAdSize(
                apsMetaInfo.adReqType,
                context,
                apsMetaInfo.slotId,
                apsMetaInfo.adReqPlacement
            )
        )
        // Auto refresh is set only when the meta info carries a value; otherwise it is left unset
        // on the request.
        apsMetaInfo.apsAutoRefresh?.toInt().let {
            if (it != null)
                dtbAdRequest.setAutoRefresh(it)
        }

        dtbAdRequest.loadAd(object : DTBAdCallback {
            override fun onFailure(error: AdError) {
                Timber.tag(eventTag).d("failed..! APS call for : %s", apsMetaInfo)
                // The api name ends with the request type's name, for example aps_no_fillBANNER,
                // or aps_no_fillnull when the type is null.
                logFailure(
                    "aps_no_fill${apsMetaInfo.adReqType?.name}",
                    error.code.toString(),
                    error.message
                )
            }

            override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                Timber.tag(eventTag).d("Success..! APS call for : %s", apsMetaInfo)
                // cacheResponse keeps an existing entry, so this response is dropped when its
                // sanitized key is already cached.
                cacheResponse(apsMetaInfo, dtbAdResponse)
            }
        })
    }

}
