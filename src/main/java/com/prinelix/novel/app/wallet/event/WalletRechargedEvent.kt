/*
 * Only startEpisodeId must be passed; both flags default to false and playIndex defaults to null.
 */
package com.prinelix.novel.app.wallet.event

data class WalletRechargedEvent(
    val isRechargedFromUnlock: Boolean = false,
    val startEpisodeId: String?,
    val isSourceFeedActivityWalletUnlock: Boolean = false,
    val playIndex: Int? = null
)
