package com.prinelix.novel.app.payments.models

import bd.c_2
import java.io.Serializable

/**
 * Implements Serializable, so any field added later must be serializable too.
 */
data class PaytmProcessTransactionCardResponseRedirectForm (
    @c_2("actionUrl")
    val actionUrl: String,
    @c_2("method")
    val method: String,
    @c_2("type")
    val type: String
): Serializable
