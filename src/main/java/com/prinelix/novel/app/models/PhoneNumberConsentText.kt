package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * linkText defaults to null, so readers must handle its absence.
 */
data class PhoneNumberConsentText(
    @field:JsonKey("linkText")
    var linkText: List<LinkText>? = null
)
