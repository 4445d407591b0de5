/*
 * Pairs a video address with its thumbnail address, both read from JSON and left mutable.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PostVideoModel(
    @SerializedName(
        "video_url"
    ) var videoUrl: String,
    @SerializedName(
        "thumbnail_url"
    ) var thumbnailUrl: String
): Data()
