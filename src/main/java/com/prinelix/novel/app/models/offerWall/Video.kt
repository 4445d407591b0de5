package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import bd.c_2

/**
 * Either URL may be missing, so callers must handle null.
 */
@Keep
data class Video(
    @c_2("image_url")
    val imageUrl: String? = null,
    @c_2("video_url")
    val videoUrl: String? = null
)
