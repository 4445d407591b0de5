package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * The show just created, as the creation response returns it.
 */
data class ShowInfoModel(
    @SerializedName("show_title") val show_title: String?,
    @SerializedName("show_id") val show_id: String?,
    @SerializedName("image_url") val imageUrl: String?
)
