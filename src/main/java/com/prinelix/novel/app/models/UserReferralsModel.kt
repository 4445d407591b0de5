/*
 * Holds one parsed response about a user's referred users and paid transactions, together with
 * their subscription, trial, billing, coin and reward status. Gson fills each property from the
 * JSON key named in its @SerializedName. Renaming a property therefore leaves the mapping intact,
 * but changing a key string breaks it.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.payments.models.PaymentPlansModel
import com.prinelix.novel.app.wallet.model.RewardProps

/**
 * The properties declared nullable are the ones whose keys may be missing. transactionValidity is
 * the only var, so it alone can be reassigned after parsing.
 */
data class UserReferralsModel(

    @SerializedName("result")
    val referredUsers: List<UserModel>?,

    @SerializedName("txn_result")
    val transactions: List<PaidTransactionModel>?,

    @SerializedName("days_left")
    val daysLeft: Int,

    @SerializedName("txn_validity")
    var transactionValidity: Int,

    @SerializedName("is_subscription_active")
    val isSubscriptionActive: Boolean,

    @SerializedName("is_trial")
    val isTrial: Boolean,

    @SerializedName("expire_time")
    val expireTime: String,

    @SerializedName("next_billing_date")
    val nextBillingDate: String,

    @SerializedName("plan_amount")
    val planAmount: Double,

    @SerializedName("last_plan_info")
    val lastPlan: PaymentPlansModel?,

    @SerializedName("pg")
    val latestPg: String?,

    @SerializedName("is_coin_user")
    val isCoinUser: Boolean?,

    @SerializedName("total_coin_balance")
    val totalCoinBalance: Int?,

    @SerializedName("reward_balance")
    val rewardBalance: String?,

    @SerializedName("reward_expiry")
    val rewardExpiry: String?,

    @SerializedName("reward_props")
    val rewardProps: RewardProps?,

    @SerializedName("amount")
    val amount: Float?,

    @SerializedName("is_battle_pass_user")
    val isBattlePassUser: Boolean?
)
