package com.prinelix.novel.app.payments.models

import serialization.JsonKey
import com.prinelix.novel.app.models.Data

/**
 * The bank list is non-null but may be empty; the gateway is required.
 */
data class CheckoutOptionNetBankingModel(
    @field:JsonKey("top_banks")
    val listOfTopBanks: List<NetBankingBankDetailModel>,

    @field:JsonKey("pref_pg")
    val preferredGateway: String
) : Data()
