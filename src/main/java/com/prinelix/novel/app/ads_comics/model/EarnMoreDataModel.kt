/*
 * Holds an optional ads configuration and a mutable cta string, both nullable and mapped from JSON
 * keys by Gson.
 */
package com.prinelix.novel.app.ads_comics.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads.model.AdsModel

@Keep
@StabilityInferred(parameters = 0)
data class EarnMoreDataModel(
    @SerializedName("ads_config") val adsConfig: AdsModel? = null,
    @SerializedName("cta") var cta: String? = null,
)
