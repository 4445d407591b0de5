/*
 * Mutable reel summary with nullable fields; episode count defaults to zero.
 */
package com.prinelix.novel.app.player.model

data class ComicReelInfo(
    var reelId: String? = null,
    var reelTitle: String? = null,
    var reelCoverUrl: String? = null,
    var totalEpisodeNumber: Int? = 0
)
