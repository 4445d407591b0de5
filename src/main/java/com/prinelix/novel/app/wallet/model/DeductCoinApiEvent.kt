/*
 * Reports whether a coin deduction succeeded, with an optional id for the book to unlock.
 */
package com.prinelix.novel.app.wallet.model

data class DeductCoinApiEvent(
    val success: Boolean,
    val bookIdToUnlock: String? = null
)
