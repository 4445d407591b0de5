/*
 * Names store modules by string ID and supplies a fallback ordering of them. Each StoreOrder pairs
 * a module ID, read from the JSON key module_id, with an optional id. The companion holds the
 * known module ID strings and builds the default list from them.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StoreOrder(
    @SerializedName("module_id") val moduleId: String,
    val id: String? = null,
) {
    companion object {
        const val MODULE_BALANCE = "balance"
        const val MODULE_OFFERWALL = "coins.offerwall"
        const val MODULE_COINS_SUBSCRIPTION_PLANS = "coins.subscription_plans"
        const val MODULE_COINS_REWARD_PLANS = "coins.reward_plans"
        const val MODULE_COINS_BASIC_PLANS = "coins.basic_plans"
        const val MODULE_COINS_OFFER_PLANS = "coins.offer_plans"
        const val MODULE_COINS_ONE_TIME_PURCHASE = "coins.one_time_purchase_plans"
        const val MODULE_COINS_LIMITED_OFFER = "coins.limited_offer"
        const val MODULE_LOGIN_BALANCE = "login_balance"
        const val MODULE_INVITE = "invite"
        const val MODULE_NUDGE = "my_store_nudge"
        const val MODULE_PROMOTIONAL_VIDEO = "promotional_video"
        const val MODULE_PROMOTIONAL_IMAGE = "promotional_image"
        const val MODULE_PROMOTIONAL_IMAGE_CAROUSEL = "promotional_image_carousel"
        const val MODULE_WALLET_MONEY = "wallet_money"
        const val MODULE_PROMO_CODE = "promo_code"
        const val MODULE_WEB_VIEW = "webview"
        const val MODULE_HELP = "help"
        const val MODULE_PRIVACY = "privacy"
        const val MODULE_STORE_BACKGROUND = "my_store_background"
        /**
         * This is a getter, not a stored list: each read builds a fresh mutable list, so a caller
         * that reorders or edits its copy never changes what the next caller gets.
         */
        val defaultOrdering: List<StoreOrder>
            get() {
                val list = mutableListOf<StoreOrder>()
                // Adds each of the 20 module constants exactly once, with id left null; the add
                // order here is the order of the result, balance first and nudge last.
                list.add(StoreOrder(MODULE_BALANCE))
                list.add(StoreOrder(MODULE_LOGIN_BALANCE))
                list.add(StoreOrder(MODULE_WALLET_MONEY))
                list.add(StoreOrder(MODULE_PROMO_CODE))
                list.add(StoreOrder(MODULE_COINS_LIMITED_OFFER))
                list.add(StoreOrder(MODULE_COINS_OFFER_PLANS))
                list.add(StoreOrder(MODULE_OFFERWALL))
                list.add(StoreOrder(MODULE_COINS_BASIC_PLANS))
                list.add(StoreOrder(MODULE_COINS_ONE_TIME_PURCHASE))
                list.add(StoreOrder(MODULE_INVITE))
                list.add(StoreOrder(MODULE_COINS_REWARD_PLANS))
                list.add(StoreOrder(MODULE_PROMOTIONAL_IMAGE_CAROUSEL))
                list.add(StoreOrder(MODULE_COINS_SUBSCRIPTION_PLANS))
                list.add(StoreOrder(MODULE_PROMOTIONAL_VIDEO))
                list.add(StoreOrder(MODULE_PROMOTIONAL_IMAGE))
                list.add(StoreOrder(MODULE_STORE_BACKGROUND))
                list.add(StoreOrder(MODULE_WEB_VIEW))
                list.add(StoreOrder(MODULE_PRIVACY))
                list.add(StoreOrder(MODULE_HELP))
                list.add(StoreOrder(MODULE_NUDGE))

                return list
            }
    }
}
