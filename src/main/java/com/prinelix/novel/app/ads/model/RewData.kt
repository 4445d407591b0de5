package com.prinelix.novel.app.ads.model

import android.os.Parcelable
import androidx.annotation.Keep
import json.JsonKey
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RewData (
	@JsonKey("click_url")
	val clickUrl : String?,
	@JsonKey("image_icon")
	val imageIcon : String?,
	@JsonKey("sub_title")
	val subTitle : String?,
	@JsonKey("title")
	val title : String?,
	@JsonKey("coin_value_per_add_video")
	val coinValuePerAddVideo : String?,
	@JsonKey("current_balance")
	val currentBalance : String?,
	@JsonKey("progress_modal")
	val progressModal : RewardedPopupModalData?,
	@JsonKey("success_modal")
	val successModal : RewardedPopupModalData?,
	@JsonKey("warning_modal")
	val warningModal : RewardedPopupModalData?,
	@JsonKey("retry_modal")
	val retryModal : RewardedPopupModalData?,
	@JsonKey("limit_modal")
	val limitModal : LimitModalData?,
	@JsonKey("success_reader_screen_modal")
	val readerSuccessModal : RewardedPopupModalData?,
	@JsonKey("confirmation_modal")
	val confirmationModal : RewardedPopupModalData?
): Parcelable
