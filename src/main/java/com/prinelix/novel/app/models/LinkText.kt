/*
 * Mutable, nullable Gson model pairing a text with an optional type and link.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class LinkText(
    @SerializedName("type") var type: String? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("link") var link: String? = null
)
