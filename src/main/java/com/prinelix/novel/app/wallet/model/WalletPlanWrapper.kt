package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import json.JsonKey
import com.prinelix.novel.app.common.NameValueResponse

@Keep
data class WalletPlanWrapper(
    @field:JsonKey("limited_offer")
    val limitedOffer: NameValueResponse<List<WalletPlan>>?,
    @field:JsonKey("one_time_purchase_plans")
    val oneTimePurchasePlans: NameValueResponse<List<WalletPlan>>?,
    @field:JsonKey("subscription_plans")
    val subscriptionPlans: NameValueResponse<List<WalletPlan>>?,
    @field:JsonKey("basic_plans")
    val basicPlans: NameValueResponse<List<WalletPlan>>?,
    @field:JsonKey("offer_plans")
    val offerPlans: NameValueResponse<List<WalletPlan>?>?,
    @field:JsonKey("offerwall")
    val offerwallPlans: NameValueResponse<OfferWallWalletPlan>?,
    @field:JsonKey("reward_plans")
    val rewardsPlans: NameValueResponse<List<WalletPlan>>?,
    @field:JsonKey("modal_banners")
    val modalBanners: List<BannerHeaderModel>?,
    @field:JsonKey("offer_nudge")
    val offerNudge: NudgeModel?,
    @field:JsonKey("display_message")
    val displayMessage: String?
)
