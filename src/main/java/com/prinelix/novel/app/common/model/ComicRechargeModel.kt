/*
 * Bundles a show's coin thresholds, optional limited offer, FAQ and modal info, entity identifiers
 * and display flags into one ViewTypeItem whose viewType defaults to 33. Its hashCode mixes count,
 * sequence number, viewType and five nullable fields, so instances that differ only in other
 * fields share a hash while staying consistent with the generated equals.
 */
package com.prinelix.novel.app.common.model

import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.models.EarnCoinCtaModel
import com.prinelix.novel.app.models.ReadLaterBannerResponseModel
import com.prinelix.novel.app.wallet.model.ThresholdCoin
import com.prinelix.novel.app.wallet.model.WalletPlan

data class ComicRechargeModel(
    val showId: String,
    val count: Int,
    val naturalSequenceNo: Int,
    val values: List<ThresholdCoin>,
    val entityId: String?,
    val entityType: String?,
    val isForced: Boolean = false,
    val shouldCloseActivity: Boolean = true,
    val isDailyUnlockAvailable: Boolean? = false,
    val faqInfo: BaseResponse.FaqInfo? = null,
    val modalInfo: BaseResponse.ModalInfo? = null,
    val source: String? = "",
    val bookImageUrl: String? = "",
    val tooltipCta: ReadLaterBannerResponseModel? = null,
    val limitedOffer: WalletPlan?,
    val earnCoinCtaModel: EarnCoinCtaModel? = null,
    override val viewType: Int = 33
) : ViewTypeItem {

    // Hashes only a subset of the fields; equals still compares all of them.
    override fun hashCode(): Int {
        // With count 2, naturalSequenceNo 5 and viewType 33 this gives ((2*31+5)*31+33)*31 =
        // 65410; larger values wrap silently on Int overflow.
        var result = ((count * 31 + naturalSequenceNo) * 31 + viewType) * 31
        result = (result + (entityId?.hashCode() ?: 0)) * 31
        result = (result + (entityType?.hashCode() ?: 0)) * 31
        result = (result + (source?.hashCode() ?: 0)) * 31
        result = (result + (bookImageUrl?.hashCode() ?: 0)) * 31
        // A null field contributes 0, and this last term is added without a further multiplication
        // by 31.
        return result + (tooltipCta?.hashCode() ?: 0)
    }
}
