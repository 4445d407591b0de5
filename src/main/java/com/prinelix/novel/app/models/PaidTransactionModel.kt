/*
 * Gson-mapped paid transaction record; every field stays a raw string, and only amount and
 * planName are declared nullable.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PaidTransactionModel(
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("plan_name")
    val planName: String?,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("currency")
    val currency: String

)
