/*
 * Describes one banner, which Gson maps from snake_case JSON keys onto camelCase properties.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Unlike its sibling models it does not extend Data, so it travels inside
 * PlayerFeedBannerModelWrapper's list.
 */
data class PlayerFeedBannerModel(
    @SerializedName("show_desc") val desc: String?,
    @SerializedName("banner_hex_color") var hex: String?,
    @SerializedName("on_click_url") var onClickUrl: String?,
    @SerializedName("fullname") var fullName: String,
    @SerializedName("total_plays") val totalPlays: Long,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("show_title") var title: String?,
    @SerializedName("show_id") var showId: String
)
