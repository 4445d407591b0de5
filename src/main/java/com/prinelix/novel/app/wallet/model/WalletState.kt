/*
 * Pairs each wallet state with a lowercase string, its value.
 */
package com.prinelix.novel.app.wallet.model

enum class WalletState(val value: String) {
    WALLET_STATE_CREDITED("credited"),
    WALLET_STATE_AVAILABLE("available")
}
