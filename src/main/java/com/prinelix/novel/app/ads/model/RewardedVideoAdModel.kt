/*
 * Models one ad placement parsed by Gson, with an optional fallback of the same type nested
 * inside, and builds a per-instance cache id from its server, unit and type.
 */
package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads_comics.model.AdType
import com.prinelix.novel.app.ads_comics.model.Data
import kotlin.random.Random

@Keep
data class RewardedVideoAdModel(
    @field:SerializedName("ad_server")
    var adServer: String?,

    @field:SerializedName("ad_unit_id")
    var adUnitId: String?,

    @field:SerializedName("cta")
    var cta: String? = null,

    @field:SerializedName("loading_message")
    val loaderMessage: String? = null,

    @field:SerializedName("show_loader")
    var showLoader: Boolean? = true,

    @field:SerializedName("error_message")
    val errorMessage: String? = "",

    @field:SerializedName("ad_type")
    private var adType: String? = "",

    @field:SerializedName("fallback_ad")
    var fallbackAd: RewardedVideoAdModel? = null,

    @field:SerializedName("aps_slot_uuid")
    val apsSlotUuid: String? = null,

    @field:SerializedName("is_auto_close")
    var isAutoClose: Boolean? = false,

    @field:SerializedName("wait_time")
    var waitTime: Long? = null,

    @field:SerializedName("block_reward")
    var blockReward: Boolean? = false,

    @field:SerializedName("event_props")
    var eventProps: String? = null,

    @field:SerializedName("is_fallback_ad")
    var isFallbackAd: Boolean? = false,

    ) : Data(), PfmAdModel {
    /**
     * Stays null until setCacheId runs, and the private setter leaves that method as its only
     * writer.
     */
    var cacheId: String? =
        null
        private set

    // A missing ad type is treated as a rewarded video.
    fun getAdType(): String = adType ?: AdType.REWARDED_VIDEO.toString()

    fun setCacheId() {
        // Joins server, unit id and ad type with a random number from 100 to 10000 inclusive, so
        // "s", "u", "x" and a draw of 512 give "s-u-x-512", while a null server or unit id appears
        // as the text null.
        this.cacheId =
            adServer + "-" + adUnitId + "-" + getAdType() + "-" + (100..10000).random(Random)
    }
}
