/*
 * Gson unwraps a response's banner_ad_result key into an ImageAdModel, leaving null when absent.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class ImageAdResponseWrapper(
    @SerializedName("banner_ad_result") val imageAdmodel: ImageAdModel?
)
