package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import bd.c_2
import com.prinelix.novel.app.ads.model.RewardedPrefetchAdModel

@Keep
data class Props(

    @c_2("ad_server")
    val adServer: String? = null,
    @c_2("ad_server_IN")
    val adServerIN: String? = null,
    @c_2("ad_server_ios")
    val adServerIos: String? = null,
    @c_2("ad_server_ios_IN")
    val adServerIosIN: String? = null,
    @c_2("ad_server_row")
    val adServerRow: String? = null,
    @c_2("ad_server_row_ios")
    val adServerRowIos: String? = null,
    @c_2("ad_type")
    val adType: String? = null,
    @c_2("ad_unit_id")
    val adUnitId: String? = null,
    @c_2("ad_unit_id_IN")
    val adUnitIdIN: String? = null,
    @c_2("ad_unit_id_ios")
    val adUnitIdIos: String? = null,
    @c_2("ad_unit_id_ios_IN")
    val adUnitIdIosIN: String? = null,
    @c_2("ad_unit_id_row")
    val adUnitIdRow: String? = null,
    @c_2("ad_unit_id_row_ios")
    val adUnitIdRowIos: String? = null,
    @c_2("ad_unit_id_row_ios_old")
    val adUnitIdRowIosOld: String? = null,
    @c_2("ad_unit_id_row_old")
    val adUnitIdRowOld: String? = null,
    @c_2("cta")
    val cta: String? = null,
    @c_2("error_message")
    val errorMessage: String? = null,
    @c_2("fallback_ad")
    val fallbackAd: FallbackAd? = null,
    @c_2("hour_limit")
    val hourLimit: Int? = null,
    @c_2("loading_message")
    val loadingMessage: String? = null,
    @c_2("locale")
    val locale: List<String>? = null,
    @c_2("max_limit")
    val maxLimit: Int? = null,
    @c_2("platform")
    val platform: List<String>? = null,
    @c_2("rewarded_prefetch")
    val rewardedPrefetch: RewardedPrefetchAdModel? = null,
    @c_2("show_loader")
    val showLoader: Boolean? = null,
)
