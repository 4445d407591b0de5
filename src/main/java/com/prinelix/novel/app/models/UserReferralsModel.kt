package com.prinelix.novel.app.models

import json.JsonKey
import com.prinelix.novel.app.payments.models.PaymentPlansModel
import com.prinelix.novel.app.wallet.model.RewardProps

data class UserReferralsModel(

    @JsonKey("result")
    val referredUsers: List<UserModel>?,

    @JsonKey("txn_result")
    val transactions: List<PaidTransactionModel>?,

    @JsonKey("days_left")
    val daysLeft: Int,

    @JsonKey("txn_validity")
    var transactionValidity: Int,

    @JsonKey("is_subscription_active")
    val isSubscriptionActive: Boolean,

    @JsonKey("is_trial")
    val isTrial: Boolean,

    @JsonKey("expire_time")
    val expireTime: String,

    @JsonKey("next_billing_date")
    val nextBillingDate: String,

    @JsonKey("plan_amount")
    val planAmount: Double,

    @JsonKey("last_plan_info")
    val lastPlan: PaymentPlansModel?,

    @JsonKey("pg")
    val latestPg: String?,

    @JsonKey("is_coin_user")
    val isCoinUser: Boolean?,

    @JsonKey("total_coin_balance")
    val totalCoinBalance: Int?,

    @JsonKey("reward_balance")
    val rewardBalance: String?,

    @JsonKey("reward_expiry")
    val rewardExpiry: String?,

    @JsonKey("reward_props")
    val rewardProps: RewardProps?,

    @JsonKey("amount")
    val amount: Float?,

    @JsonKey("is_battle_pass_user")
    val isBattlePassUser: Boolean?
)
