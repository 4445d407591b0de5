package com.prinelix.novel.app.payments.models

import json.JsonKey

/**
 * Unwraps the response's "banks" array into a list of bank entries.
 */
data class PaymentAllBanksResponseWrapper(
        @field:JsonKey("banks")
        val allBanks: List<NetBankingBankDetailModel>
)
