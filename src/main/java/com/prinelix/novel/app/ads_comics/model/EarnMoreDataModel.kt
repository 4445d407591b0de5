package com.prinelix.novel.app.ads_comics.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import bd.c_2
import com.prinelix.novel.app.ads.model.AdsModel

@Keep
@StabilityInferred(parameters = 0)
data class EarnMoreDataModel(
    @c_2("ads_config") val adsConfig: AdsModel? = null,
    @c_2("cta") var cta: String? = null,
)
