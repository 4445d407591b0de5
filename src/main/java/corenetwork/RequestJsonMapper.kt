/*
 * Builds the JSON bodies for the core add-device and config requests from their request models.
 * deviceAddJson extends the device info with the query params and a meta object holding the batch
 * id, request time, preferences and, when present, integrations. configApiJson wraps the default
 * params and adds integrations under meta only when there are any.
 */
package corenetwork

import com.moengage.core.internal.model.DevicePreferences
import com.moengage.core.internal.model.network.ConfigApiRequest
import com.moengage.core.internal.model.network.DeviceAddRequest
import com.moengage.core.internal.model.reports.SdkMeta
import org.json.JSONObject
import coreutils.JsonBuilder
import coreutils.SyncRequestFactory

/**
 * Maps the various CoreModules Network Request models to the right JSONObject which
 * will be sent to the server.
 *
 * # RequestJsonMapper
 */
class RequestJsonMapper {
    private fun devicePreferencesJson(
        devicePreferences: DevicePreferences
    ): JSONObject {
        val builder = JsonBuilder()

        // e_t_p is the inverse of the opt-out flag: a user who opted out of data tracking sends
        // false.
        builder.put("e_t_p", !devicePreferences.isDataTrackingOptedOut)
        return builder.build()
    }

    private fun sdkMetaJson(sdkMeta: SdkMeta): JSONObject {
        val builder = JsonBuilder()

        builder.put("bid", sdkMeta.batchId)
            .put("request_time", sdkMeta.requestTime)
            .put("dev_pref", devicePreferencesJson(sdkMeta.devicePreferences))

        // An empty integrations list leaves the key out instead of sending an empty array.
        if (sdkMeta.integrations.isNotEmpty()) {
            val integrationsJson = SyncRequestFactory.toJsonArray(sdkMeta.integrations)
            builder.put("integrations", integrationsJson)
        }

        return builder.build()
    }

    // region AddDevice Api Json Mapping
    fun deviceAddJson(deviceAddRequest: DeviceAddRequest): JSONObject {
        val builder = JsonBuilder(deviceAddRequest.payload.deviceInfo)

        builder.put("meta", sdkMetaJson(deviceAddRequest.payload.sdkMeta))
            .put("query_params", deviceAddRequest.payload.queryParams)

        return builder.build()
    }
    // endregion

    // region ConfigFetch Api Json Mapping
    fun configApiJson(configApiRequest: ConfigApiRequest): JSONObject {
        val builder = JsonBuilder()

        builder.put(
            "query_params",
            configApiRequest.baseRequest.defaultParams.build()
        )

        // With no integrations the body is just {"query_params": {...}} and has no meta key.
        if (configApiRequest.integrations.isNotEmpty()) {
            val metaJson = JsonBuilder()
            metaJson.put("integrations", SyncRequestFactory.toJsonArray(configApiRequest.integrations))
            builder.put("meta", metaJson.build())
        }

        return builder.build()
    }
    // endregion

}
