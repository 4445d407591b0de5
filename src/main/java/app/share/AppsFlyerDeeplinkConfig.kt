/*
 * Deep-link attributes that Gson maps to and from snake_case JSON keys.
 */
package app.share

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, with linkCreationTime set to the construction time in epoch
 * milliseconds as text.
 */
data class AppsFlyerDeeplinkConfig(
    @SerializedName("link_creation_time")
    var linkCreationTime: String = System.currentTimeMillis().toString(),
    @SerializedName("referrer_device_id")
    var referrerDeviceId: String? = "",
    @SerializedName("source")
    var source: String? = "",
    @SerializedName("deeplink_value")
    var deeplinkValue: String? = "",
    @SerializedName("app_chosen")
    var appChosen: String? = ""
)
