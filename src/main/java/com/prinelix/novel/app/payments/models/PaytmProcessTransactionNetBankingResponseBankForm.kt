package com.prinelix.novel.app.payments.models

import json.JsonKey
import java.io.Serializable

/**
 * Serializable, so its redirect form field must stay Serializable as well.
 */
data class PaytmProcessTransactionNetBankingResponseBankForm(
    @field:JsonKey("redirectForm") val paytmProcessTransactionNetBankingResponseRedirectForm: PaytmProcessTransactionNetBankingResponseRedirectForm
) : Serializable
