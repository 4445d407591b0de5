/*
 * Groups wallet plans by category with nudge, preferredPg, message and banners; all fields are
 * nullable, banners default to null.
 */
package com.prinelix.novel.app.wallet.model

data class WalletPlanModel(
    val limitedOffer: List<WalletPlan>?,
    val offerPlans: List<WalletPlan>?,
    val basicPlans: List<WalletPlan>?,
    val rewardPlans: List<WalletPlan>?,
    val nudgeModel: NudgeModel?,
    val preferredPg: String?,
    val message: String?,
    val modelBanners: List<BannerHeaderModel>? = null
)
