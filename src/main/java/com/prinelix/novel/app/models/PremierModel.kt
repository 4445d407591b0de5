/*
 * Gson-mapped promoted item holding media URLs, headings, timer settings, click targets and a
 * start time, with JSON keys set by @SerializedName. Equality and hashing look only at the two
 * media URLs, so instances from different responses count as the same entry when they show the
 * same media.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PremierModel(
    @SerializedName("id")
    val billBoardId: String?,

    @SerializedName("premier_image_url")
    val premierImageUrl: String?,

    @SerializedName("premier_hex_color")
    val premierHexColor: String?,

    @SerializedName("icon_url")
    val small_icon_url: String?,

    @SerializedName("video_url")
    val videoUrl: String?,

    @SerializedName("heading_1")
    val mainHeading: String?,

    @SerializedName("heading_2")
    val subHeading: String?,

    @SerializedName("is_timer")
    val isTimer: Boolean,

    @SerializedName("expiry")
    val expiry: Int,

    @SerializedName("should_direct_play")
    val shouldDirectPlay: Boolean?,

    @SerializedName("on_click_url")
    val onClickUrl: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("neg_feed_text")
    val negativeText: String?,

    @SerializedName("action_url")
    val actionClickUrl: String?,

    @SerializedName("action_text")
    val actionText: String?,

    @SerializedName("time_to_start")
    val timeToStart: Long
) {

    // Identity is defined by the media shown: video and image URL only
    override fun equals(other: Any?): Boolean {
        if (other !is PremierModel) return false
        return (other.videoUrl == videoUrl) && (other.premierImageUrl == premierImageUrl)
    }

    /**
     * Hashes the same two fields that equals compares, so equal instances give equal hashes. A
     * null URL adds 0, so an item with both URLs null equals any other such item and hashes to 0.
     */
    override fun hashCode(): Int {
        var result = premierImageUrl?.hashCode() ?: 0
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }
}
