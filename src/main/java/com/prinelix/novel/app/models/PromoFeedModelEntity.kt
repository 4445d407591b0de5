package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * A promo or preview video of a show ("status" and "preview" entities).
 */
data class PromoFeedModelEntity(
    @SerializedName("entity_id") val entityId: String?,
    @SerializedName("show_id") val showId: String?,
    @SerializedName("video_url") val videoUrl: String?,
    @SerializedName("duration") val duration: Long = 0L,
    @SerializedName("show_image_url") val showImageUrl: String?,
    @SerializedName("story_hex") val storyHex: String?,
    @SerializedName("title") val title: String? = null,
    @SerializedName("total_plays") val totalPlays: Long = 0L,
    @SerializedName("cta_text") val ctaText: String? = null,
    @SerializedName("on_click_url") val onClickUrl: String? = null
) : Data()
