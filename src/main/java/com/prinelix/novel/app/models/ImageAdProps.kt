/*
 * Wraps an image ad's media_meta_data object, read by Gson, in one non-null field.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class ImageAdProps(
    @SerializedName("media_meta_data") val mediaMetaData: MediaMetaData
)
