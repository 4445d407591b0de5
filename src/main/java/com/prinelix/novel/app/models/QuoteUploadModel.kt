/*
 * Gson-mapped payload naming a quote's creator, show id and content URL, each a non-null string.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class QuoteUploadModel(
    @SerializedName("created_by")
    var createdBy: String,

    @SerializedName("show_id")
    var showId: String,

    @SerializedName("content_url")
    var contentUrl: String,

    )
