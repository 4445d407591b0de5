/*
 * Holds only the preferred gateway string for the wallet checkout option.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.Data

data class CheckoutOptionWalletModel(
    @field:SerializedName("pref_pg")
    val preferredGateway: String
) : Data()
