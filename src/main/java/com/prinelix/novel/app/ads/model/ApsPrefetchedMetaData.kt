/*
 * Gson model saying whether an ad should be shown, with its list of APS request descriptions.
 */
package com.prinelix.novel.app.ads.model

import com.google.gson.annotations.SerializedName

data class ApsPrefetchedMetaData(
    @SerializedName("should_show_ad")
    val shouldShowAd: Boolean = false,
    @SerializedName("aps_meta_info")
    val apsMetaInfo: List<ApsMetaInfo>? = emptyList()
)
