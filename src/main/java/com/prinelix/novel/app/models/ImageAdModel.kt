/*
 * Holds an image ad setup that Gson reads from snake_case JSON keys; fallback_ad nests another
 * model of the same type, so fallbacks can chain.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import com.prinelix.novel.app.ads.model.SizeModel

import java.io.Serializable

/**
 * Serializable, so any nested fallback chain is serialized along with it.
 */
@StabilityInferred(parameters = 0)
data class ImageAdModel(
    @SerializedName("ad_server") val adServer: String?,
    @SerializedName("placement_id") val placementId: String?,
    @SerializedName("ad_sizes") val adSizes: List<SizeModel>?,
    @SerializedName("banner_retry_count") val bannerRetryCount: Int? = 2,
    @SerializedName("fallback_ad") val fallbackImageAdModel: ImageAdModel?,
) : Serializable
