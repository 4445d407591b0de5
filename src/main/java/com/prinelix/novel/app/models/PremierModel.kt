package com.prinelix.novel.app.models

import serialization.JsonKey

data class PremierModel(
    @JsonKey("id")
    val billBoardId: String?,

    @JsonKey("premier_image_url")
    val premierImageUrl: String?,

    @JsonKey("premier_hex_color")
    val premierHexColor: String?,

    @JsonKey("icon_url")
    val small_icon_url: String?,

    @JsonKey("video_url")
    val videoUrl: String?,

    @JsonKey("heading_1")
    val mainHeading: String?,

    @JsonKey("heading_2")
    val subHeading: String?,

    @JsonKey("is_timer")
    val isTimer: Boolean,

    @JsonKey("expiry")
    val expiry: Int,

    @JsonKey("should_direct_play")
    val shouldDirectPlay: Boolean?,

    @JsonKey("on_click_url")
    val onClickUrl: String?,

    @JsonKey("type")
    val type: String?,

    @JsonKey("neg_feed_text")
    val negativeText: String?,

    @JsonKey("action_url")
    val actionClickUrl: String?,

    @JsonKey("action_text")
    val actionText: String?,

    @JsonKey("time_to_start")
    val timeToStart: Long
) {

    // Identity is defined by the media shown: video and image URL only
    override fun equals(other: Any?): Boolean {
        // Fields other than the two URLs, such as id, expiry and headings, are ignored, so
        // premiers differing only in text compare equal.
        if (other !is PremierModel) return false
        return (other.videoUrl == videoUrl) && (other.premierImageUrl == premierImageUrl)
    }

    /**
     * Must hash exactly the fields equals compares; adding one to only one side breaks HashMap and
     * HashSet lookups. A null URL contributes 0.
     */
    override fun hashCode(): Int {
        var result = premierImageUrl?.hashCode() ?: 0
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }
}
