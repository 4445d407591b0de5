package com.prinelix.novel.app.wallet.ui

/**
 * Asked to open the wallet unlock sheet for a locked episode.
 */
interface WalletUnlockCallback {
    fun onWalletUnlockRequested()
}
