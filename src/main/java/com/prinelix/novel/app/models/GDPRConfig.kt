package com.prinelix.novel.app.models

import json.JsonKey

/**
 * Both consent flags default to false but stay nullable, so null remains possible.
 */
data class GDPRConfig(
    @JsonKey("sdk")
    val sdk: String?,
    @JsonKey("screen")
    val screen: String?,
    @JsonKey("is_consent_required")
    var isConsentRequired: Boolean? = false,
    @JsonKey("should_ask_for_consent")
    var shouldAskGDPRConsent: Boolean? = false
)
