/*
 * Gson wrapper unwrapping the banner_ad_result key into a possibly null ExternalAdModel.
 */
package com.prinelix.novel.app.ads.model

import com.google.gson.annotations.SerializedName

data class BannerAdResponseWrapper(
    @SerializedName("banner_ad_result")
    val bannerAdModel: ExternalAdModel?
)
