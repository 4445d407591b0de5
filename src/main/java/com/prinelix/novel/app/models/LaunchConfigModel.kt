package com.prinelix.novel.app.models

import androidx.annotation.Keep

import bd.c_2

import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage
import com.prinelix.novel.app.common.model.CommentConfig
import com.prinelix.novel.app.folioreader.model.BottomSliderModel
import com.prinelix.novel.app.folioreader.model.ReaderExperiment

import app.share.unboxOrFalse

@Keep
data class LaunchConfigModel(
    @c_2("auto_read")
    val autoRead: ReaderExperiment?,

    @c_2("pn_time")
    val pushNotificationTime: Long?,

    @c_2("rewarded_video_ads")
    val rewardedVideoAds: ReaderExperiment?,

    @c_2("checkout_flow")
    val checkoutFlow: String?,

    @c_2("bottom_slider")
    val bottomSlider: BottomSliderModel?,

    @c_2("uniform_ux_bottom_strip_flag")
    val uniformUxBottomStripFlag: Boolean? = false,

    @c_2("checkout_info")
    val checkoutInfo: CheckoutInfoData? = null,


    @c_2("is_eligible_bulk_unlock_reduce")
    val isEligibleBulkUnlockReduce: Boolean? = false,

    @c_2("is_eligible_upcoming_module_experiment")
    val isEligibleUpcomingModuleExperiment: Boolean? = false,

    @c_2("is_eligible_rv_ads_experiment")
    val isEligibleRvAdsExperiment: Boolean? = false,

    @c_2("implicit_playlist_eligible")
    val implicitPlaylistEligible: Boolean? = false,

    @c_2("continue_writing_eligible")
    val continueWritingEligible: Boolean? = false,

    @c_2("support_options")
    var supportOptions: List<SupportOption>? = null,

    @c_2("comment_config")
    val commentConfig: CommentConfig? = null,

    @c_2("is_rv_eligible")
    val isRvEligible: Boolean? = null,

    @c_2("is_auto_read_eligible")
    val isAutoReadEligible: Boolean? = null,

    @c_2("share_text")
    val shareText: String? = null,

    @c_2("user_config")
    val userConfig: UserConfigModel? = null,

    @c_2("reviews_rating_config")
    val reviewsRatingConfig: List<RatingConfig>? = null,

    @c_2("lock_msg_icons")
    val lockMsgIcons: HashMap<String, String>? = HashMap(),

    @c_2("logged_out_uid")
    val loggedOutUid : String? = null,

    @c_2("ep_category_banners")
    val epCategoryBanners : List<EpCategoryBanner>? = null,

    @c_2("reader_tracking_config")
    val readerTrackingConfig : RaidComicEventConfigModel?=null,

    @c_2("is_custom_share_enabled")
    val isCustomShareEnabled : Boolean? = false,

    @c_2("notif_config")
    val notifParams: NotificationConfig? = NotificationConfig(),

    @c_2("is_sticky_banner_eligible")
    val isStickyBannerEligible: Boolean? = false,

    @c_2("content_transition_sheets")
    val contentTransitionSheets: List<ContentTransitionSheetWrapper>? = null,

    @c_2("default_comic_state")
    val defaultComicState: String? = null,

    @c_2("t_tooltip")
    val tTooltip : String?  =  null,

    @c_2("edit_profile_prompt_sheet")
    val editProfilePromptSheet: PromptConfigModel? = null,

    @c_2("payment_cancellation_sheet")
    var paymentCancellationSheetModel: PaymentSuccessMessage? = null,

    @c_2("payment_failed_sheet")
    var paymentFailedSheet: PaymentSuccessMessage? = null,

    @c_2("payment_processing_sheet")
    var paymentProcessingSheet: PaymentSuccessMessage? = null,
) {

    // Rating to message lookup built from the configured review ratings
    val starRatingMessages: Map<Int, String>? = reviewsRatingConfig?.associate { it.rating to it.text } ?: emptyMap()

    // Falls back to built-in messages when the config has none for the rating
    fun getStarRatingMessage(rating: Int): String {
        // Built-in texts cover ratings 1 to 5 only; any other rating with no configured text gets
        // an empty string.
        val defaultMessages = mapOf(
            1 to "Urrghh!",
            2 to "Alright, I guess",
            3 to "Good, not great",
            4 to "Yay, liked it!",
            5 to "Epic!"
        )
        // Configured text wins over the built-in one. For example, a configured "Loved it" for 4
        // returns "Loved it", and an unconfigured 6 returns "". If the config lists a rating
        // twice, associate keeps the later entry's text.
        return (starRatingMessages ?: emptyMap())[rating] ?: defaultMessages.getOrDefault(rating, "")
    }

    // Callers get a non-null Boolean from the nullable experiment flag.
    fun getIsEligibleRvAds(): Boolean  {
        return isEligibleRvAdsExperiment.unboxOrFalse()
    }

    // Callers get a non-null Boolean from the nullable experiment flag, which is false when the
    // constructor is not given it.
    fun getIsEligibleUpcomingModule() : Boolean {
        return isEligibleUpcomingModuleExperiment.unboxOrFalse()
    }
}
