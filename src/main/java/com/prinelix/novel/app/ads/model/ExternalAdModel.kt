package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import bd.c_2

@Keep
data class ExternalAdModel(
    @c_2("ad_server") var adServer: String?,
    @c_2("placement_id") var placementId: String?,
    @c_2("ad_sizes") val adSizes: List<SizeModel>?,
    @c_2("show_loader") val showLoader: Boolean? = false,
    @c_2("template_type") val templateType: TemplateType? = null,
    @c_2("ad_type") val adType: AdType? = null,
    @c_2("should_clear") var ShouldClear: Boolean? = false,
    @c_2("is_fallback_ad") var isFallbackAd: Boolean? = false,
    @c_2("fallback_number") var fallbackNumber: Int? = null,
    @c_2("retry_number") var retryNumber: Int? = null,
    @c_2("repeat_number") var repeatNumber: Int? = null,
) : Data(), PfmAdModel
