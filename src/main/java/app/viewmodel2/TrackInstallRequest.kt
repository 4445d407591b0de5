/*
 * Reports a device install to the backend, wrapped in trace analytics. It reads the advertising id
 * and builds the install-tracking payload from device and app details. It then logs a
 * "trace_start" event and sends the request to "user_api/device.install/<install id>/". A
 * "trace_end" event with the response code follows only for a 2xx response. Both events carry the
 * same span_id and trace_id.
 */
package app.viewmodel2

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.UpdateInstallTrackingModel
import com.prinelix.novel.app.shared.CommonLib

class TrackInstallRequest(
    private val source: String,
    private val spanId: String?,
    private val traceId: String,
    private val viewModel: ContentViewModel,
    private val screenName: String
) {
    suspend fun invoke() {
        // AdvertisingIdClient.getAdvertisingIdInfo blocks and must not be called on the main
        // thread, so this invoke has to run on a background dispatcher.
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(RadioLyApplication.getInstance())
        val adId = adInfo.id
        val data = UpdateInstallTrackingModel(
            CommonLib.getDeviceId(),
            CommonLib.appVersion.versionCode,
            source,
            adId,
            if (CommonLib.getFirstName() != null) 1 else 0
        )
        val traceStartParams = linkedMapOf(
            "span_id" to spanId.toString(),
            "trace_id" to traceId.toString(),
            "api_name" to "user_api/device.install/" + CommonLib.getDeviceInstallId() + "/",
            "event_type" to "api_request",
            "request_time" to System.currentTimeMillis().toString()
        )
        viewModel.fireBaseEventUseCase.trackMapEventWithSources(
            "trace_start", traceStartParams,
            "screen_name" to screenName
        )
        val response = viewModel.toonsApiV2.updateInstallTracking(
            "user_api/device.install/" + CommonLib.getDeviceInstallId() + "/",
            data,
            traceId,
            spanId,
            screenName
        )
        // A non-2xx response logs no trace_end, so a failed call leaves only a trace_start event.
        // The request_time below is read after the call has returned.
        if (response.isSuccessful) {
            val tparams = linkedMapOf(
                "span_id" to spanId.toString(),
                "trace_id" to traceId.toString(),
                "api_name" to "user_api/device.install/" + CommonLib.getDeviceInstallId() + "/",
                "event_type" to "api_response",
                "response_code" to response.code().toString(),
                "request_time" to System.currentTimeMillis().toString()
            )
            viewModel.fireBaseEventUseCase.trackMapEventWithSources(
                "trace_end", tparams,
                "screen_name" to screenName
            )
        }
    }
}
