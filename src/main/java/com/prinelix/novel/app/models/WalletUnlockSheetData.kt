/*
 * Holds what an unlock sheet is built from: comic id, count, sequence number, ThresholdCoin values
 * and entity info, plus optional ad, FAQ, modal and tooltip data. By default it is not forced and
 * closes the activity.
 */
package com.prinelix.novel.app.models

import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.wallet.model.ThresholdCoin

data class WalletUnlockSheetData(
    val comicId:String,
    val count: Int,
    val naturalSequenceNo: Int,
    val values: ArrayList<ThresholdCoin>,
    val entityId:String?,
    val entityType: String?,
    val isForced: Boolean = false,
    val shouldCloseActivity: Boolean = true,
    val rawAdsAdData: RewardedAds? = null,
    val isDailyUnlockAvailable: Boolean? = false,
    val faqInfo: BaseResponse.FaqInfo? = null,
    val modalInfo: BaseResponse.ModalInfo? = null,
    val source: String? = "",
    val comicImageUrl: String? = "",
    val tooltipCta: ReadLaterBannerResponseModel? = null
)
