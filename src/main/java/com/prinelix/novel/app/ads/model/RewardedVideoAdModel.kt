package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import bd.JsonKey
import com.prinelix.novel.app.ads_comics.model.AdType
import com.prinelix.novel.app.ads_comics.model.Data
import kotlin.random.Random

/**
 * fallbackAd nests another model of the same type; getAdType maps only null to rewarded video, not
 * the empty-string default.
 */
@Keep
data class RewardedVideoAdModel(
    @field:JsonKey("ad_server")
    var adServer: String?,

    @field:JsonKey("ad_unit_id")
    var adUnitId: String?,

    @field:JsonKey("cta")
    var cta: String? = null,

    @field:JsonKey("loading_message")
    val loaderMessage: String? = null,

    @field:JsonKey("show_loader")
    var showLoader: Boolean? = true,

    @field:JsonKey("error_message")
    val errorMessage: String? = "",

    @field:JsonKey("ad_type")
    private var adType: String? = "",

    @field:JsonKey("fallback_ad")
    var fallbackAd: RewardedVideoAdModel? = null,

    @field:JsonKey("aps_slot_uuid")
    val apsSlotUuid: String?,

    @field:JsonKey("is_auto_close")
    var isAutoClose: Boolean? = false,

    @field:JsonKey("wait_time")
    var waitTime: Long? = null,

    @field:JsonKey("block_reward")
    var blockReward: Boolean? = false,

    @field:JsonKey("event_props")
    var eventProps: String? = null,

    @field:JsonKey("is_fallback_ad")
    var isFallbackAd: Boolean? = false,

    ) : Data(), PfmAdModel {
    var cacheId: String? =
        null
        /**
         * Only setCacheId assigns this.
         */
        private set

    // A missing ad type is treated as a rewarded video.
    fun getAdType(): String = adType ?: AdType.REWARDED_VIDEO.toString()

    fun setCacheId() {
        // Null parts concatenate as "null"; the suffix spans 100..10000 inclusive, so ids can
        // repeat, e.g. "s-u1-TYPE-4521".
        this.cacheId =
            adServer + "-" + adUnitId + "-" + getAdType() + "-" + (100..10000).random(Random)
    }
}
