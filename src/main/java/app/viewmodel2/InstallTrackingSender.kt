/*
 * Reports an app install to the backend and keeps the tracing events around that call. It reads
 * the advertising id, builds an InstallTrackingModel, logs "trace_start" with the request
 * parameters, then calls installDevice. A successful response logs "trace_end" with the status
 * code and stores the returned install id when one is present, then marks install info as sent.
 * The caller must run this off the main thread, because the advertising id lookup blocks.
 */
package app.viewmodel2

import com.prinelix.novel.app.RadioLyApplication

internal suspend fun ContentViewModel.InstallTrackingSender(
        source: String?,
        spanId: String?,
        traceId: String,
        requestJson: String
    ) {
        // getAdvertisingIdInfo blocks and throws when called on the main thread.
        val id = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(
            RadioLyApplication.Companion.getAppContext()
        ).getId()
        val trackingModel = com.prinelix.novel.app.models.InstallTrackingModel(
            com.prinelix.novel.app.shared.CommonLib.getInstallTrackingId(),
            com.prinelix.novel.app.shared.CommonLib.AppVersion.versionCode,
            source, id,
            if ((com.prinelix.novel.app.shared.CommonLib.getFirstName() != null)) 1 else 0
        )
        val requestParams: MutableMap<String, String> = java.util.LinkedHashMap<String, String>()
        // A null spanId is stored as the text "null", because Kotlin's toString on null returns
        // that string.
        requestParams.put("span_id", spanId.toString())
        requestParams.put("trace_id", traceId.toString())
        requestParams.put("api_name", "user_api/device.install/")
        requestParams.put("event_type", "api_request")
        requestParams.put("request_time", java.lang.System.currentTimeMillis().toString())

        fireBaseEventUseCase.trackMapEventWithSources("trace_start", requestParams, "screen_name" to requestJson)

        val installDeviceResponse =
            toonsApiV2.installDevice(trackingModel, traceId, spanId, requestJson)
        // Only when isSuccessful() is true is trace_end logged and install state saved; otherwise nothing is
        // recorded.
        if (installDeviceResponse.isSuccessful()) {
            val bundle: MutableMap<String, String> =
                java.util.LinkedHashMap<String, String>()
            bundle.put("span_id", spanId.toString())
            bundle.put("trace_id", traceId.toString())
            bundle.put("api_name", "user_api/device.install/")
            bundle.put("event_type", "api_response")
            bundle.put("response_code", installDeviceResponse.code().toString())
            bundle.put("request_time", java.lang.System.currentTimeMillis().toString())

            fireBaseEventUseCase.trackMapEventWithSources("trace_end", bundle, "screen_name" to requestJson)

            val wrapper = installDeviceResponse.body()
            if (wrapper != null && wrapper.deviceInstallData != null && !android.text.TextUtils.isEmpty(
                    wrapper.deviceInstallData.id
                )
            )
                com.prinelix.novel.app.shared.CommonLib.saveDeviceInstallId(wrapper.deviceInstallData.id)
            // Marked as sent whenever isSuccessful() is true, even if no install id came back.
            com.prinelix.novel.app.shared.CommonLib.markInstallInfoSent()
        }
    }
