package com.prinelix.novel.app.payments.models

import serialization.JsonKey
import com.prinelix.novel.app.models.Data

/**
 * Holds only the pref_pg gateway key, which several other option models also carry.
 */
data class CheckoutOptionWalletModel(
    @field:JsonKey("pref_pg")
    val preferredGateway: String
) : Data()
