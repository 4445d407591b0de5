/*
 * Holds comment settings that Gson maps from snake_case JSON keys, covering hashtag limits and the
 * emoji choices offered for comments.
 */
package com.prinelix.novel.app.common.model

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CommentConfig(
        @SerializedName("hashtag_threshold") val hashtagThreshold: Int?,
        @SerializedName("hashtag_limit_message") val hashtagLimitMessage: String?,
        @SerializedName("hashtag_char_count") val hashtagCharCount: Int?,
        @SerializedName("hashtag_eligible_shows") val hashtagEligibleShows: List<String>?,
        @SerializedName("hashtag_char_limit_message") val hashtagCharLimitMessage: String?,
) {
    /**
     * This property is declared in the body, so generated equals, hashCode and toString ignore it,
     * while Gson still fills it.
     */
    @SerializedName("comment_emojis")
    private var commentEmojis: ArrayList<String>? = null

    /**
     * A null or empty list falls back to a fixed set of six emoji; otherwise the parsed list
     * itself is returned.
     */
    fun getEmojis(): ArrayList<String> = commentEmojis.takeIf { !it.isNullOrEmpty() }
        ?: arrayListOf("\uD83D\uDC4D","\uD83D\uDE0D", "\uD83D\uDD25", "❤\uFE0F", "\uD83D\uDC4F", "\uD83D\uDCAF")
}
