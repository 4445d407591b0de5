/*
 * Request body for Gson; ChapterId is sent under the JSON key id, and the other two fields default
 * to empty strings.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class UpdateQuoteRequestBody(
    @SerializedName("id")
    var ChapterId: String?,
    @SerializedName("background_image_url")
    var BackgroundImageUrl: String? = "",
    @SerializedName("share_medium")
    var ShareMedium: String? = "",
)
