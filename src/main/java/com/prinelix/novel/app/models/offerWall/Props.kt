/*
 * Holds offer-wall ad settings that Gson reads from JSON using the SerializedName keys. They
 * include ad server and ad unit id strings in variants keyed by the suffixes IN, ios and row,
 * message texts, hour and max limits, locale and platform lists, a fallback ad and a rewarded
 * prefetch model. Every field is nullable and defaults to null, so a missing JSON key leaves null
 * and callers must handle it.
 */
package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads.model.RewardedPrefetchAdModel

@Keep
data class Props(

    @SerializedName("ad_server")
    val adServer: String? = null,
    @SerializedName("ad_server_IN")
    val adServerIN: String? = null,
    @SerializedName("ad_server_ios")
    val adServerIos: String? = null,
    @SerializedName("ad_server_ios_IN")
    val adServerIosIN: String? = null,
    @SerializedName("ad_server_row")
    val adServerRow: String? = null,
    @SerializedName("ad_server_row_ios")
    val adServerRowIos: String? = null,
    @SerializedName("ad_type")
    val adType: String? = null,
    @SerializedName("ad_unit_id")
    val adUnitId: String? = null,
    @SerializedName("ad_unit_id_IN")
    val adUnitIdIN: String? = null,
    @SerializedName("ad_unit_id_ios")
    val adUnitIdIos: String? = null,
    @SerializedName("ad_unit_id_ios_IN")
    val adUnitIdIosIN: String? = null,
    @SerializedName("ad_unit_id_row")
    val adUnitIdRow: String? = null,
    @SerializedName("ad_unit_id_row_ios")
    val adUnitIdRowIos: String? = null,
    @SerializedName("ad_unit_id_row_ios_old")
    val adUnitIdRowIosOld: String? = null,
    @SerializedName("ad_unit_id_row_old")
    val adUnitIdRowOld: String? = null,
    @SerializedName("cta")
    val cta: String? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null,
    @SerializedName("fallback_ad")
    val fallbackAd: FallbackAd? = null,
    @SerializedName("hour_limit")
    val hourLimit: Int? = null,
    @SerializedName("loading_message")
    val loadingMessage: String? = null,
    @SerializedName("locale")
    val locale: List<String>? = null,
    @SerializedName("max_limit")
    val maxLimit: Int? = null,
    @SerializedName("platform")
    val platform: List<String>? = null,
    @SerializedName("rewarded_prefetch")
    val rewardedPrefetch: RewardedPrefetchAdModel? = null,
    @SerializedName("show_loader")
    val showLoader: Boolean? = null,
)
