/*
 * Holds the server-sent content of a streak message shown after a successful payment: Gson fills
 * it from JSON using the serialized names, and Parcelize lets it travel through a Bundle or Intent
 * between Android components.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.prinelix.novel.app.ads.model.AdsModel
import com.prinelix.novel.app.models.TextHelper

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can
 * call. A key missing from the JSON then keeps its default: for example, autoRvTimerSpan stays 3
 * and the counters stay 0. A key sent as explicit null overwrites the default with null.
 * JvmOverloads adds Java overloads that use the same defaults, and Keep stops R8 from removing or
 * renaming the class.
 */
@Keep
@Parcelize
data class PaymentSuccessStreakMessage @JvmOverloads constructor(
    @SerializedName("heading") val heading: TextHelper? = null,
    @SerializedName("sub_heading") val subHeading: TextHelper? = null,
    @SerializedName("progress_status") val progressStatus: TextHelper? = null,
    @SerializedName("progress_icon_url") val progressIconUrl: String? = null,
    @SerializedName("current_coin_balance_label_text") val currCoinBalanceLabelText: String? = null,
    @SerializedName("primary_cta") val primaryCta: CtaModel? = null,
    @SerializedName("secondary_cta") val secondaryCta: CtaModel? = null,
    @SerializedName("media") val media: PaymentSuccessMessage.PaymentSuccessMedia? = null,
    @SerializedName("current_balance") val currentBalance : Int? = 0,
    @SerializedName("primary_cta_text") val primaryCtaText: String? = null,
    @SerializedName("curr_streak_progress") val currStreakProgress : Int? = 0,
    @SerializedName("total_streak_limit") val totalStreakLimit : Int? = 0,
    @SerializedName("progress_color") val progressColor: String? = null,
    @SerializedName("rewarded_video_cta") val rewardedVideoCta: RewardedAds? = null,
    @SerializedName("total_episodes_unlocked") val totalEpisodesUnlocked: Int? = 0,
    @SerializedName("auto_url") val autoUrl : String? = null,
    @SerializedName("ads_config") val adsConfig: AdsModel? =null,
    @SerializedName("timer_span") val autoRvTimerSpan : Int? = 3,
    @SerializedName("timer_value") val autoRvTimerValue : Double? = null,
    @SerializedName("auto_rewarded_cta") val autoLoadRewardedCta : AutoLoadRewardedModel? = null,
    @SerializedName("rv_limit_modal") val rvLimitModal : DailyLimitModal? = null,
    @SerializedName("partial_unlock_checkpoints_list") val partialUnlockCheckpointsList: List<Int>? = null,
    @SerializedName("progress_text_color") val progressTextColor : String? = null,
) : Parcelable
