package com.prinelix.novel.app.common.model

import androidx.compose.runtime.internal.StabilityInferred

import json.JsonKey

@StabilityInferred(parameters = 0)
data class CommentConfig(
        @JsonKey("hashtag_threshold") val hashtagThreshold: Int?,
        @JsonKey("hashtag_limit_message") val hashtagLimitMessage: String?,
        @JsonKey("hashtag_char_count") val hashtagCharCount: Int?,
        @JsonKey("hashtag_eligible_shows") val hashtagEligibleShows: List<String>?,
        @JsonKey("hashtag_char_limit_message") val hashtagCharLimitMessage: String?,
) {
    /**
     * Declared outside the constructor, so it stays out of the generated equals, hashCode and
     * toString.
     */
    @JsonKey("comment_emojis")
    private var commentEmojis: ArrayList<String>? = null

    /**
     * A null or empty configured list falls back to a fixed six-entry default, built anew on each
     * call.
     */
    fun getEmojis(): ArrayList<String> = commentEmojis.takeIf { !it.isNullOrEmpty() }
        ?: arrayListOf("\uD83D\uDC4D","\uD83D\uDE0D", "\uD83D\uDD25", "❤\uFE0F", "\uD83D\uDC4F", "\uD83D\uDCAF")
}
