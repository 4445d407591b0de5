/*
 * Wraps the "redirectForm" JSON object of a net-banking transaction response and, like that form,
 * is Serializable.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaytmProcessTransactionNetBankingResponseBankForm(
    @field:SerializedName("redirectForm") val paytmProcessTransactionNetBankingResponseRedirectForm: PaytmProcessTransactionNetBankingResponseRedirectForm
) : Serializable
