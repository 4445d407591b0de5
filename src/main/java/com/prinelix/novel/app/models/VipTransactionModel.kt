/*
 * Carries display values for one VIP transaction; only title and currency are nullable.
 */
package com.prinelix.novel.app.models

data class VipTransactionModel (
    val title: String?,
    val time: String,
    val isFree: Boolean,
    val amount: String,
    val currency: String?,
)
