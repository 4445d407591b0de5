/*
 * Sends device metadata to the user API: device id, OS SDK level and IP-derived location. It wraps
 * the request in paired trace_start and trace_end analytics events. The IP locale is fetched first
 * and also stored in AppConfig.ipLocale, so other code sees it even if the upload fails. Both
 * events carry the same span and trace ids so they can be matched. trace_end is sent only for a
 * successful response.
 */
package app.viewmodel2

import android.os.Build
import app.config.AppConfig
import com.prinelix.novel.app.models.DeviceMetaDataUpdateModel
import com.prinelix.novel.app.shared.CommonLib

internal class DeviceMetaUpdateCoroutine(
    private val metaSource: String,
    private val spanId: String,
    private val traceId: String,
    private val viewModel: ContentViewModel,
    private val screenName: String,
    private val extra: String,
) {
    suspend operator fun invoke() {
            val ipLocaleModel = CommonLib.getIpLocaleModel()
            AppConfig.ipLocale = ipLocaleModel

            val props = DeviceMetaDataUpdateModel.Props(
                osVersion = Build.VERSION.SDK_INT.toString(),
            )
            // The zip, city, region and country fields stay null when no IP locale was obtained.
            val deviceMetaDataUpdateModel = DeviceMetaDataUpdateModel(
                deviceId = CommonLib.getDeviceIdForDeviceMeta(),
                zipCode = ipLocaleModel?.zip,
                city = ipLocaleModel?.city,
                region = ipLocaleModel?.region,
                country = ipLocaleModel?.country,
                props = props,
                metaSource = metaSource,
            )
            val hashmap = mutableMapOf<String, String>()
            hashmap["span_id"] = spanId
            hashmap["trace_id"] = traceId.toString()
            hashmap["api_name"] = "user_api/device_meta/"
            hashmap["event_type"] = "api_request"
            hashmap["request_time"] = System.currentTimeMillis().toString()
            viewModel.fireBaseEventUseCase.trackMapEventWithSources(
                "trace_start",
                hashmap,
                "screen_name" to screenName
            )
            try {
                // The extra constructor value is sent as the cohort id.
                val response = viewModel.toonsApiV2.updateDeviceMeta(
                    model = deviceMetaDataUpdateModel,
                    traceId = traceId,
                    spanId = spanId,
                    screenName = screenName,
                    cohortId = extra,
                )
                if (response.isSuccessful) {
                    // Only the appsflyer screen marks device meta as called, so other callers can
                    // repeat the upload later.
                    when (screenName) {
                        "appsflyer" -> {
                            CommonLib.markDeviceMetaCalled()
                        }
                    }
                    val hashmap = mutableMapOf<String, String>()
                    hashmap["span_id"] = spanId
                    hashmap["trace_id"] = traceId.toString()
                    hashmap["api_name"] = "user_api/device_meta/"
                    hashmap["event_type"] = "api_response"
                    hashmap["response_code"] = response.code().toString()
                    // This timestamp is taken again after the response, so subtracting the
                    // trace_start value gives roughly the round trip in milliseconds, for example
                    // 1000500 minus 1000200 is 300.
                    hashmap["request_time"] = System.currentTimeMillis().toString()
                    viewModel.fireBaseEventUseCase.trackMapEventWithSources(
                        "trace_end",
                        hashmap,
                        "screen_name" to screenName
                    )
                }
            } catch (e: Exception) {
                // Any exception, network errors included, is logged and swallowed. A failed call
                // and a non-success response both send no trace_end.
                viewModel.logApiFailure("device.meta failed", e)
            }
    }
}
