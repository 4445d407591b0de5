/*
 * Gson-mapped record of one native prefetch ad, holding its server, placement id and refresh time.
 */
package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The refresh time default of 0 applies only to Kotlin calls that omit it.
 */
@Keep
data class NativePrefetchModel(

    @SerializedName("ad_server")
    var adServer: String?,

    @SerializedName("placement_id")
    var placementId: String?,

    @SerializedName("refresh_time")
    var refreshTime: Long? = 0,
) : Data(), PfmAdModel
