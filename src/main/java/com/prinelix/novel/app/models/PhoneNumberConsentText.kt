/*
 * Gson fills the nullable linkText list from the JSON key linkText.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PhoneNumberConsentText(
    @field:SerializedName("linkText")
    var linkText: List<LinkText>? = null
)
