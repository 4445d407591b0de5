package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

import bd.c_2

/**
 * mediaMetaData is non-null, so every instance carries media metadata.
 */
@StabilityInferred(parameters = 1)
data class ImageAdProps(
    @c_2("media_meta_data") val mediaMetaData: MediaMetaData
)
