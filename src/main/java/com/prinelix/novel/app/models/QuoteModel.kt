package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A quote posted on a show; disabled = true withdraws a like.
 */
data class QuoteModel(
    @SerializedName("quote_id") var quoteId: String? = null,
    @SerializedName("show_id") var showId: String? = null,
    @SerializedName("content_url") var contentUrl: String? = null,
    @SerializedName("disabled") var disabled: Boolean = false
) : Serializable
