package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

/**
 * Serialized as "head" and "body", each mapped by SerializedName rather than by property name.
 */
data class PaytmProcessTransactionCardRequestWrapper(

    @SerializedName("head")
    val paytmProcessTransactionCardRequestHead: PaytmProcessTransactionCardRequestHead,

    @SerializedName("body")
    val paytmProcessTransactionCardRequestBody: PaytmProcessTransactionCardRequestBody

)
