package com.prinelix.novel.app.folioreader.model

import com.google.gson.annotations.SerializedName

/**
 * The writer's continue-writing card: its image, two lines of text and where a tap leads.
 */
data class ContinueWritingResponse(
    @SerializedName("result")
    val result: Result
) {
    data class Result(
        @SerializedName("image")
        val image: String?,
        @SerializedName("heading")
        val heading: String?,
        @SerializedName("subheading")
        val subheading: String,
        @SerializedName("redirection_url")
        val redirectionUrl: String?
    )
}
