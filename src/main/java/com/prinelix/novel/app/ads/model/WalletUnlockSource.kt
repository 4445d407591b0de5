/*
 * Lists the two sources a wallet unlock can be tagged with.
 */
package com.prinelix.novel.app.ads.model

enum class WalletUnlockSource {
    EPISODE_RECHARGE,
    WALLET_SHEET
}
