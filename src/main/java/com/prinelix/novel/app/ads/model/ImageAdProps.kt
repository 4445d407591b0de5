package com.prinelix.novel.app.ads.model

import bd.c_2
import com.prinelix.novel.app.models.MediaMetaData

/**
 * mediaMetaData is non-nullable, so an ImageAdProps always carries it.
 */
data class ImageAdProps(
    @c_2("media_meta_data")
    val mediaMetaData: MediaMetaData
)
