package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

import bd.c_2

/**
 * The wrapped model is nullable, so callers must handle an absent result.
 */
@StabilityInferred(parameters = 0)
data class ImageAdResponseWrapper(
    @c_2("banner_ad_result") val imageAdmodel: ImageAdModel?
)
