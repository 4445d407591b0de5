/*
 * Describes an ad served by an external ad server; Gson fills it from snake_case JSON keys, and it
 * can be used wherever a Data or a PfmAdModel is expected.
 */
package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExternalAdModel(
    @SerializedName("ad_server") var adServer: String?,
    @SerializedName("placement_id") var placementId: String?,
    @SerializedName("ad_sizes") val adSizes: List<SizeModel>?,
    @SerializedName("show_loader") val showLoader: Boolean? = false,
    @SerializedName("template_type") val templateType: TemplateType? = null,
    @SerializedName("ad_type") val adType: AdType? = null,
    @SerializedName("should_clear") var ShouldClear: Boolean? = false,
    @SerializedName("is_fallback_ad") var isFallbackAd: Boolean? = false,
    @SerializedName("fallback_number") var fallbackNumber: Int? = null,
    @SerializedName("retry_number") var retryNumber: Int? = null,
    @SerializedName("repeat_number") var repeatNumber: Int? = null,
) : Data(), PfmAdModel
