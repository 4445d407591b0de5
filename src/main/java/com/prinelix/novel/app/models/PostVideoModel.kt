package com.prinelix.novel.app.models

import bd.c_2

/**
 * Both URLs are non-null vars, so they can be reassigned after the object is built.
 */
data class PostVideoModel(
    @c_2(
        "video_url"
    ) var videoUrl: String,
    @c_2(
        "thumbnail_url"
    ) var thumbnailUrl: String
): Data()
