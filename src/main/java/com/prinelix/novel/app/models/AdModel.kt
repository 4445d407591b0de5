package com.prinelix.novel.app.models

import androidx.annotation.Keep
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.unboxOrFalseSafe
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads_comics.model.CtaModel
import com.prinelix.novel.app.ads_comics.model.UnlockEpisodeAutoDebitInfo
import com.prinelix.novel.app.wallet.model.CampaignModel
import java.io.Serializable

@Keep
data class AdModel(
    @SerializedName("ad_id")
    var adId: String?,

    @SerializedName("ad_title")
    var adTitle: String?,

    @SerializedName("media_url")
    var mediaUrl: String?,

    @SerializedName("hls_url")
    var hlsUrl: String?,

    @SerializedName("image_url")
    private var imageUrl: String?,

    @SerializedName("on_click_url")
    var onClickUrl: String?,

    @SerializedName("ad_desc")
    var adDesc: String?,

    @SerializedName("create_time")
    var createTime: String?,

    @SerializedName("preferred_play_time")
    var preferredPlayTime: Int?,

    @SerializedName("ad_type")
    var adType: String?,

    @SerializedName("entity_type")
    var entityType: String?,

    @SerializedName("description")
    var description: String?,

    @SerializedName("show_cta")
    var showCta: Boolean?,

    @SerializedName("skipable")
    var skipable: Boolean?,

    @SerializedName("cta_text")
    var cta: CtaModel?,

    @SerializedName("skip_duration")
    var skipDuration: Int?,

    @SerializedName("repeat_on_session")
    var repeatOnSession: Boolean?,

    @SerializedName("placement")
    var placement: String?,

    @SerializedName("is_vip_ad")
    var isVipAd: Boolean?,

    @SerializedName("ad_format")
    @AdFormat
    var adFormat: String?,

    @SerializedName("vast_url")
    var adUrl: String?,

    @SerializedName("uuid")
    var uuid: String?,

    @SerializedName("is_youtube")
    var isYoutube: Boolean? = false,

    @SerializedName("ad_property")
    @AdProperty
    var adProperty: String?,

    @SerializedName("campaign_info")
    var campaignInfo: CampaignModel?,

    @SerializedName("coins_credit")
    var isCoinOffered: Boolean? = false,

    @SerializedName("rewarded_param")
    var rewardedParams: WatchVideoAckRequest? = null,

    @SerializedName("aps_slot_uuid")
    val apsSlotUuid: String?,

    @SerializedName("wait_timer")
    val waitTime: Int? = null,

    @SerializedName("auto_debit_toggle")
    val autoDebitToggle: UnlockEpisodeAutoDebitInfo? = null,

    @SerializedName("conditional_play_state")
    val conditionalPlayState: String? = null,

    @SerializedName("primary_cta")
    val primaryCtaModel: CtaModel? = null,

    @SerializedName("secondary_cta")
    val secondaryCta: CtaModel? = null,

    @SerializedName("snippet_show_id")
    val snippetShowId: String? = null,

    @SerializedName("should_remove_ad_after_interaction")
    val shouldRemoveAfterInteraction: String? = null,

    @SerializedName("snippet_thumbnail")
    val snippetThumbnail: String? = null,

    @SerializedName("thumbnail_image_url")
    val thumbnailImageUrl: String? = null,

    @SerializedName("entity_id")
    val entityId: String? = null,

    @SerializedName("show_play_btn")
    val showPlayBtn: Boolean? = false,

    @SerializedName("is_lib_added")
    val isLibAdded: Boolean? = false,

    @SerializedName("show_like_btn")
    val showLikeBtn: Boolean? = false,

    @SerializedName("metadata")
    val metadata: MetaDataModel? = null,

    var vastAdWidth: Int = 0,
    var vastAdHeight: Int = 0,
    var isCompanionBanner: Boolean? = false
) : Serializable {

    // A null or empty imageUrl falls back to the fixed placeholder image, so callers always get a
    // non-empty URL.
    var adImageUrl: String
        get() = imageUrl.takeUnless { it.isNullOrEmpty() } ?: "https://cdn.example/ad_image_350x250.jpg"
        set(url) {
            // This writes the backing field, so setting "" makes the getter return the placeholder
            // again.
            imageUrl = url
        }

    // Only null maps to "DEFAULT"; an empty ad_property string is kept as it is.
    val adModelProperty: String
        get() = adProperty ?: "DEFAULT"

    // Yields -1 when no wait time is given, the same case in which isWaitTimeNullOrZero() is true.
    val defaultExitDuration: Int
        get() = (waitTime ?: -1)

    // True when no wait time is set or it is negative
    fun isWaitTimeNullOrZero(): Boolean {
        // A wait time of 0 counts as set, so this returns false for 0 and true only for null or
        // negative values.
        return waitTime == null || waitTime < 0
    }

    // Takes a non-null Boolean, so this setter can never put null back into the nullable property.
    fun setIsCompanionBanner(isCompanionBanner: Boolean) {
        this.isCompanionBanner = isCompanionBanner
    }

    @Keep
    data class SeekbarConfigModel(
        @SerializedName("background_color")
        val backgroundColor: String? = null,

        @SerializedName("buffer_color")
        val bufferColor: String? = null,

        @SerializedName("progress_color")
        val progressColor: SeekProgressColor? = null
    ) : Serializable {

        /**
         * Only null falls back to the default; an empty string from the payload is passed through
         * unchanged.
         */
        val backgroundColorOrDefault: String
            get() = backgroundColor ?: DEFAULT_BACKGROUND_COLOR

        val bufferColorOrDefault: String
            get() = bufferColor ?: DEFAULT_BUFFER_COLOR

        /**
         * Falls back only when progressColor itself is null, because progressColorOrDefault never
         * returns null.
         */
        val defaultProgressColor
            get() = this.progressColor?.progressColorOrDefault ?: DEFAULT_PROGRESS_COLOR

        /**
         * Falls back when either progressColor or its disable colour is null.
         */
        val disableProgressColorOrDefault: String
            get() = this.progressColor?.disableColor ?: DEFAULT_DISABLE_COLOR

        companion object {
            const val DEFAULT_PROGRESS_COLOR = "#FFFFFF"
            const val DEFAULT_BACKGROUND_COLOR = "#66FFFFFF"
            const val DEFAULT_BUFFER_COLOR = "#99FFFFFF"
            const val DEFAULT_DISABLE_COLOR = "#FFBF00CC"
        }
    }

    @Keep
    data class MetaDataModel(
        @SerializedName("image_meta")
        val imageMeta: ImageMeta? = null,

        @SerializedName("title")
        val title: TextStyleModel? = null,

        @SerializedName("sub_title")
        val subTitle: TextStyleModel? = null,

        @SerializedName("desc")
        val desc: TextStyleModel? = null,

        @SerializedName("tag")
        val tag: ComicsTopicTag? = null,

        @SerializedName("is_liked")
        val isLiked: Boolean? = false,

        @SerializedName("seekbar_config")
        val seekbarConfig: SeekbarConfigModel? = null,
    ) : Serializable {

        // Valid when the image metadata is usable or any text/tag element is present
        val isValid: Boolean
            get() = (imageMeta.isNotNull
                    && imageMeta?.hasValidData()
                    .unboxOrFalseSafe()) || title != null || subTitle != null || desc != null ||
                    tag != null

        data class ImageDimension(
            @SerializedName("width")
            val width: Int? = null,

            @SerializedName("ratio")
            val ratio: String? = null
        ) {
            fun hasValidData(): Boolean {
                // A positive width or any non-empty ratio is enough; width 0 with ratio "" gives
                // false.
                return (width != null && width > 0) || !ratio.isNullOrEmpty()
            }
        }

        @Keep
        data class ImageMeta(
            @SerializedName("url")
            val url: String? = null,

            @SerializedName("type")
            val type: String? = null,

            @SerializedName("bottom_dimen")
            val bottomDimen: ImageDimension? = null,

            @SerializedName("center_dimen")
            val centerDimen: ImageDimension? = null
        ) : Serializable {
            /**
             * Needs a url, a type and at least one usable dimension; both dimensions missing makes
             * the image metadata unusable.
             */
            fun hasValidData() : Boolean {
                return !url.isNullOrEmpty()
                        && type.isNotEmpty()
                        && (bottomDimen?.hasValidData().unboxOrFalseSafe()
                        || centerDimen?.hasValidData().unboxOrFalseSafe())
            }
        }
    }

    @Keep
    data class SeekProgressColor(
        @SerializedName("enable")
        val enableColor: String? = null,

        @SerializedName("disable")
        val disableColor: String? = null
    ) {
        val progressColorOrDefault: String
            get() = enableColor ?: SeekbarConfigModel.DEFAULT_PROGRESS_COLOR
    }

    @Keep
    data class TextStyleModel(
        @SerializedName("text")
        val text: String? = null,

        @SerializedName("color")
        val color: String? = null
    ) : Serializable {

        fun hasText() : Boolean {
            return !text.isNullOrEmpty()
        }

        fun getColorOrDefault(defaultColor: String = "#FFFFFF"): String {
            // Unlike the seekbar defaults, an empty colour string is treated as missing here.
            return color.takeUnless { it.isNullOrEmpty() } ?: defaultColor
        }
    }
}

/**
 * A VAST format alone is not enough; a non-empty adUrl is also required.
 */
fun AdModel?.isVastAd(): Boolean {
    return this?.adFormat == AdFormat.VAST && !this.adUrl.isNullOrEmpty()
}
fun AdModel?.isVastAudioAd(): Boolean {
    return this?.isVastAd() == true && this.adType == "audio"
}
fun AdModel?.isVastVideoAd(): Boolean {
    return this?.isVastAd() == true && this.adType == "video"
}
fun AdModel?.isExternalInstreamAdClickable(): Boolean {
    return (this?.adFormat == AdFormat.VAST || this?.adFormat == AdFormat.VMAP)
            && !this.onClickUrl.isNullOrEmpty()
}

/**
 * False when either id is null; ids match ignoring case.
 */
fun AdModel?.duplicateAdIdFound(adModel: AdModel?) = this?.adId?.equals(adModel?.adId, ignoreCase = true) == true

/**
 * A null receiver gives false here, unlike negating isVastAd().
 */
fun AdModel?.isNotAVastAd(): Boolean {
    return this != null && !isVastAd()
}

fun AdModel?.isVmapAd(): Boolean {
    return this?.adFormat == AdFormat.VMAP && !this.adUrl.isNullOrEmpty()
}

fun AdModel?.isExternalInstreamAd() = this?.isVastAd() == true || this?.isVmapAd() == true

fun AdModel?.isInternalInstreamAd(): Boolean {
    // Besides not being VAST or VMAP, it needs an HLS or media URL to play.
    return this != null && !isExternalInstreamAd() && (!this.hlsUrl.isNullOrEmpty() || !this.mediaUrl.isNullOrEmpty())
}
