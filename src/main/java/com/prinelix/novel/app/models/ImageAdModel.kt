package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

import bd.c_2

import com.prinelix.novel.app.ads.model.SizeModel

import java.io.Serializable

/**
 * Fallbacks can nest to any depth and end only at a null one. The retry default of 2 applies only
 * when the argument is omitted, not to an explicit null.
 */
@StabilityInferred(parameters = 0)
data class ImageAdModel(
    @c_2("ad_server") val adServer: String?,
    @c_2("placement_id") val placementId: String?,
    @c_2("ad_sizes") val adSizes: List<SizeModel>?,
    @c_2("banner_retry_count") val bannerRetryCount: Int? = 2,
    @c_2("fallback_ad") val fallbackImageAdModel: ImageAdModel?,
) : Serializable
