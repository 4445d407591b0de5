/*
 * Holds the app's launch configuration as a Gson-mapped data class: each constructor field binds
 * to the JSON key named in its SerializedName, and almost all are nullable with defaults. Nested
 * types describe the Play billing and on-screen popup sections. A rating-to-text map is built from
 * reviewsRatingConfig when the object is constructed, and getStarRatingMessage reads it before
 * falling back to fixed texts. The two eligibility getters turn nullable experiment flags into
 * plain Booleans through unboxOrFalse.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage
import com.prinelix.novel.app.common.model.CommentConfig
import com.prinelix.novel.app.folioreader.model.BottomSliderModel
import com.prinelix.novel.app.folioreader.model.ReaderExperiment

import app.share.unboxOrFalse

/**
 * Keep stops code shrinking from removing or renaming this class and its members, which Gson reads
 * by reflection. Every constructor parameter has a default, so a no-argument constructor is
 * available. A key sent as explicit JSON null still stores null, even where the default is false
 * or an empty object.
 */
@Keep
data class LaunchConfigModel(
    @SerializedName("auto_read")
    val autoRead: ReaderExperiment? = null,

    @SerializedName("pn_time")
    val pushNotificationTime: Long? = null,

    @SerializedName("rewarded_video_ads")
    val rewardedVideoAds: ReaderExperiment? = null,

    @SerializedName("checkout_flow")
    val checkoutFlow: String? = null,

    @SerializedName("bottom_slider")
    val bottomSlider: BottomSliderModel? = null,

    @SerializedName("uniform_ux_bottom_strip_flag")
    val uniformUxBottomStripFlag: Boolean? = false,

    @SerializedName("checkout_info")
    val checkoutInfo: CheckoutInfoData? = null,


    @SerializedName("is_eligible_bulk_unlock_reduce")
    val isEligibleBulkUnlockReduce: Boolean? = false,

    @SerializedName("is_eligible_upcoming_module_experiment")
    val isEligibleUpcomingModuleExperiment: Boolean? = false,

    @SerializedName("is_eligible_rv_ads_experiment")
    val isEligibleRvAdsExperiment: Boolean? = false,

    @SerializedName("implicit_playlist_eligible")
    val implicitPlaylistEligible: Boolean? = false,

    @SerializedName("continue_writing_eligible")
    val continueWritingEligible: Boolean? = false,

    @SerializedName("support_options")
    var supportOptions: List<SupportOption>? = null,

    @SerializedName("comment_config")
    val commentConfig: CommentConfig? = null,

    @SerializedName("is_rv_eligible")
    val isRvEligible: Boolean? = null,

    @SerializedName("is_auto_read_eligible")
    val isAutoReadEligible: Boolean? = null,

    @SerializedName("share_text")
    val shareText: String? = null,

    @SerializedName("user_config")
    val userConfig: UserConfigModel? = null,

    @SerializedName("reviews_rating_config")
    val reviewsRatingConfig: List<RatingConfig>? = null,

    @SerializedName("lock_msg_icons")
    val lockMsgIcons: HashMap<String, String>? = HashMap(),

    @SerializedName("logged_out_uid")
    val loggedOutUid : String? = null,

    @SerializedName("ep_category_banners")
    val epCategoryBanners : List<EpCategoryBanner>? = null,

    @SerializedName("reader_tracking_config")
    val readerTrackingConfig : RaidComicEventConfigModel?=null,

    @SerializedName("is_custom_share_enabled")
    val isCustomShareEnabled : Boolean? = false,

    @SerializedName("notif_config")
    val notifParams: NotificationConfig? = NotificationConfig(),

    @SerializedName("is_sticky_banner_eligible")
    val isStickyBannerEligible: Boolean? = false,

    @SerializedName("content_transition_sheets")
    val contentTransitionSheets: List<ContentTransitionSheetWrapper>? = null,

    @SerializedName("default_comic_state")
    val defaultComicState: String? = null,

    @SerializedName("t_tooltip")
    val tTooltip : String?  =  null,

    @SerializedName("edit_profile_prompt_sheet")
    val editProfilePromptSheet: PromptConfigModel? = null,

    @SerializedName("payment_cancellation_sheet")
    var paymentCancellationSheetModel: PaymentSuccessMessage? = null,

    @SerializedName("payment_failed_sheet")
    var paymentFailedSheet: PaymentSuccessMessage? = null,

    @SerializedName("payment_processing_sheet")
    var paymentProcessingSheet: PaymentSuccessMessage? = null,

    @SerializedName("google")
    val google: GoogleConfig = GoogleConfig(),

    @SerializedName("on_screen")
    val onScreen: List<OnScreenConfig>? = null,
) {

    /** The Play billing setup: on-screen flags, products, entitlements and paywalls. */
    @Keep
    data class GoogleConfig(
        @SerializedName("onscreen_flags") val onscreenFlags: List<String>? = null,
        @SerializedName("products") val products: List<String>? = null,
        @SerializedName("payment_entitlements") val paymentEntitlements: List<PaymentEntitlement>? = null,
        @SerializedName("paywalls") val paywalls: List<String>? = null
    )

    // This is the element type of GoogleConfig.paymentEntitlements, and it carries only the
    // is_native_plans flag.
    @Keep
    data class PaymentEntitlement(@SerializedName("is_native_plans") val isNativePlans: Boolean? = null)

    // This is the element type of the top-level onScreen list, and each entry may hold one popup
    // configuration.
    @Keep
    data class OnScreenConfig(@SerializedName("pop_up_configuration") val popUpConfiguration: PopUpConfiguration? = null)

    // The popup is identified only by a product id string, which is null when absent.
    @Keep
    data class PopUpConfiguration(@SerializedName("product_id") val productId: String? = null)

    // Rating to message lookup built from the configured review ratings
    val starRatingMessages: Map<Int, String>? = reviewsRatingConfig?.associate { it.rating to it.text } ?: emptyMap()

    // Falls back to built-in messages when the config has none for the rating
    fun getStarRatingMessage(rating: Int): String {
        // The map is rebuilt on every call and covers only ratings 1 to 5.
        val defaultMessages = mapOf(
            1 to "Urrghh!",
            2 to "Alright, I guess",
            3 to "Good, not great",
            4 to "Yay, liked it!",
            5 to "Epic!"
        )
        // The configured text wins over the fixed one. For example, if rating 3 has no configured
        // entry, this returns "Good, not great", and rating 7 returns "". Because
        // starRatingMessages is built with associate, duplicate ratings in the config keep the
        // last text.
        return (starRatingMessages ?: emptyMap())[rating] ?: defaultMessages.getOrDefault(rating, "")
    }

    // Callers get a non-null Boolean instead of the nullable isEligibleRvAdsExperiment field.
    fun getIsEligibleRvAds(): Boolean  {
        // The conversion is delegated to the shared unboxOrFalse extension.
        return isEligibleRvAdsExperiment.unboxOrFalse()
    }

    // Like getIsEligibleRvAds, this hides the nullability of its experiment flag from callers.
    fun getIsEligibleUpcomingModule() : Boolean {
        // The same unboxOrFalse conversion is applied to isEligibleUpcomingModuleExperiment.
        return isEligibleUpcomingModuleExperiment.unboxOrFalse()
    }
}
