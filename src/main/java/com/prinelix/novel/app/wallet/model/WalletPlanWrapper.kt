/*
 * Maps the wallet plans JSON response onto Kotlin fields through Gson SerializedName keys. Most
 * plan groups arrive wrapped in NameValueResponse, the offerwall group holds one
 * OfferWallWalletPlan rather than a list, and banners, nudge and message come unwrapped.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.common.NameValueResponse

@Keep
data class WalletPlanWrapper(
    @field:SerializedName("limited_offer")
    val limitedOffer: NameValueResponse<List<WalletPlan>>?,
    @field:SerializedName("one_time_purchase_plans")
    val oneTimePurchasePlans: NameValueResponse<List<WalletPlan>>?,
    @field:SerializedName("subscription_plans")
    val subscriptionPlans: NameValueResponse<List<WalletPlan>>?,
    @field:SerializedName("basic_plans")
    val basicPlans: NameValueResponse<List<WalletPlan>>?,
    @field:SerializedName("offer_plans")
    val offerPlans: NameValueResponse<List<WalletPlan>>?,
    @field:SerializedName("offerwall")
    val offerwallPlans: NameValueResponse<OfferWallWalletPlan>?,
    @field:SerializedName("reward_plans")
    val rewardsPlans: NameValueResponse<List<WalletPlan>>?,
    @field:SerializedName("modal_banners")
    val modalBanners: List<BannerHeaderModel>?,
    @field:SerializedName("offer_nudge")
    val offerNudge: NudgeModel?,
    @field:SerializedName("display_message")
    val displayMessage: String?
)
