/*
 * Wraps the media metadata for an image ad, read from the "media_meta_data" JSON key.
 */
package com.prinelix.novel.app.ads.model

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.MediaMetaData

data class ImageAdProps(
    @SerializedName("media_meta_data")
    val mediaMetaData: MediaMetaData
)
