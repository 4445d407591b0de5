/*
 * Gson-mapped pair of image and video URL strings, either of which may be null.
 */
package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Video(
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("video_url")
    val videoUrl: String? = null
)
