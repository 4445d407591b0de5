/*
 * Describes the net banking option, made up of the listed top banks and the preferred gateway
 * string.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.Data

data class CheckoutOptionNetBankingModel(
    @field:SerializedName("top_banks")
    val listOfTopBanks: List<NetBankingBankDetailModel>,

    @field:SerializedName("pref_pg")
    val preferredGateway: String
) : Data()
