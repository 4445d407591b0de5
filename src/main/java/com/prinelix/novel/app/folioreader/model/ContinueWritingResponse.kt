package com.prinelix.novel.app.folioreader.model

import com.google.gson.annotations.SerializedName

/**
 * The home screen's continue-writing card, as content_api/get_continue_writing_details gives it.
 */
data class ContinueWritingResponse(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("result") val result: Result = Result()
) {
    data class Result(
        @SerializedName("image") val image: String? = null,
        @SerializedName("heading") val heading: String? = null,
        @SerializedName("subheading") val subheading: String = ""
    )
}
