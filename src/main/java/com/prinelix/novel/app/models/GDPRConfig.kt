/*
 * Holds consent settings parsed by Gson from snake_case JSON keys; both flags are nullable, with
 * false as the constructor default.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class GDPRConfig(
    @SerializedName("sdk")
    val sdk: String?,
    @SerializedName("screen")
    val screen: String?,
    @SerializedName("is_consent_required")
    var isConsentRequired: Boolean? = false,
    @SerializedName("should_ask_for_consent")
    var shouldAskGDPRConsent: Boolean? = false
)
