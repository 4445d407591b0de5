/*
 * Response part that holds an optional bank redirect form and implements Serializable for Java
 * serialization.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * redirectForm is nullable, and Gson leaves it null when the key is absent.
 */
data class PaytmProcessTransactionCardResponseBankForm(

    @SerializedName("redirectForm")
    val paytmProcessTransactionCardResponseRedirectForm: PaytmProcessTransactionCardResponseRedirectForm?

) : Serializable
