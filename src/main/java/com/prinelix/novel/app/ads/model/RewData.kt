/*
 * Carries one rewarded-video offer read from JSON. It holds a click link, an icon, a title and
 * subtitle, the coins per video and the current balance, plus a popup payload for each stage:
 * progress, success, warning, retry, limit, reader-screen success and confirmation.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so each modal type must
 * itself be parcelable. Coin and balance values arrive as strings and need parsing before any
 * arithmetic.
 */
@Keep
@Parcelize
data class RewData (
	@SerializedName("click_url")
	val clickUrl : String?,
	@SerializedName("image_icon")
	val imageIcon : String?,
	@SerializedName("sub_title")
	val subTitle : String?,
	@SerializedName("title")
	val title : String?,
	@SerializedName("coin_value_per_add_video")
	val coinValuePerAddVideo : String?,
	@SerializedName("current_balance")
	val currentBalance : String?,
	@SerializedName("progress_modal")
	val progressModal : RewardedPopupModalData?,
	@SerializedName("success_modal")
	val successModal : RewardedPopupModalData?,
	@SerializedName("warning_modal")
	val warningModal : RewardedPopupModalData?,
	@SerializedName("retry_modal")
	val retryModal : RewardedPopupModalData?,
	@SerializedName("limit_modal")
	val limitModal : LimitModalData?,
	@SerializedName("success_reader_screen_modal")
	val readerSuccessModal : RewardedPopupModalData?,
	@SerializedName("confirmation_modal")
	val confirmationModal : RewardedPopupModalData?
): Parcelable
