package app.share

import json.JsonKey

data class AppsFlyerDeeplinkConfig(
    @JsonKey("link_creation_time")
    var linkCreationTime: String = System.currentTimeMillis().toString(),
    @JsonKey("referrer_device_id")
    var referrerDeviceId: String? = "",
    @JsonKey("source")
    var source: String? = "",
    @JsonKey("deeplink_value")
    var deeplinkValue: String? = "",
    @JsonKey("app_chosen")
    var appChosen: String? = ""
)
