package com.prinelix.novel.app.payments.models

import json.JsonKey
import java.io.Serializable

/**
 * Serializable so it can be passed whole; redirectForm is nullable, so it can be null.
 */
data class PaytmProcessTransactionCardResponseBankForm(

    @JsonKey("redirectForm")
    val paytmProcessTransactionCardResponseRedirectForm: PaytmProcessTransactionCardResponseRedirectForm?

) : Serializable
