/*
 * Gson wrapper whose banks array parses into a list of NetBankingBankDetailModel entries.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaymentAllBanksResponseWrapper(
        @field:SerializedName("banks")
        val allBanks: List<NetBankingBankDetailModel>
)
