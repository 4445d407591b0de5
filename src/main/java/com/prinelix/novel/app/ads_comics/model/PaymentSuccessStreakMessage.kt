package com.prinelix.novel.app.ads_comics.model

import android.os.Parcelable

import androidx.annotation.Keep

import bd.c_2

import com.prinelix.novel.app.ads.model.AdsModel
import com.prinelix.novel.app.models.TextHelper

import kotlinx.parcelize.Parcelize

/**
 * Keep stops the shrinker from removing or renaming this class and its properties. Parcelize
 * builds the Parcelable code from the constructor properties, so each one must stay parcelable.
 * The counters start at 0 and autoRvTimerSpan at 3 rather than null, but all stay nullable, so
 * readers must still handle null.
 */
@Keep
@Parcelize
data class PaymentSuccessStreakMessage @JvmOverloads constructor(
    @c_2("heading") val heading: TextHelper? = null,
    @c_2("sub_heading") val subHeading: TextHelper? = null,
    @c_2("progress_status") val progressStatus: TextHelper? = null,
    @c_2("progress_icon_url") val progressIconUrl: String? = null,
    @c_2("current_coin_balance_label_text") val currCoinBalanceLabelText: String? = null,
    @c_2("primary_cta") val primaryCta: CtaModel? = null,
    @c_2("secondary_cta") val secondaryCta: CtaModel? = null,
    @c_2("media") val media: PaymentSuccessMessage.PaymentSuccessMedia? = null,
    @c_2("current_balance") val currentBalance : Int? = 0,
    @c_2("primary_cta_text") val primaryCtaText: String? = null,
    @c_2("curr_streak_progress") val currStreakProgress : Int? = 0,
    @c_2("total_streak_limit") val totalStreakLimit : Int? = 0,
    @c_2("progress_color") val progressColor: String? = null,
    @c_2("rewarded_video_cta") val rewardedVideoCta: RewardedAds? = null,
    @c_2("total_episodes_unlocked") val totalEpisodesUnlocked: Int? = 0,
    @c_2("auto_url") val autoUrl : String? = null,
    @c_2("ads_config") val adsConfig: AdsModel? =null,
    @c_2("timer_span") val autoRvTimerSpan : Int? = 3,
    @c_2("timer_value") val autoRvTimerValue : Double? = null,
    @c_2("auto_rewarded_cta") val autoLoadRewardedCta : AutoLoadRewardedModel? = null,
    @c_2("rv_limit_modal") val rvLimitModal : DailyLimitModal? = null,
    @c_2("partial_unlock_checkpoints_list") val partialUnlockCheckpointsList: List<Int>? = null,
    @c_2("progress_text_color") val progressTextColor : String? = null,
) : Parcelable
