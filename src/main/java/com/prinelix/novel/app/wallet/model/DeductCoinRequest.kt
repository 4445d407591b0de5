package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import bd.c_2

/**
 * Only isEligibleBulkUnlockReduce may be null, and it has no default, so every caller passes it
 * explicitly.
 */
@Keep
data class DeductCoinRequest(
    @c_2("comic_id")
    val bookId: String,
    @c_2("count_of_episodes_to_unlock")
    val countOfEpisodesToUnlock: Int,
    @c_2("eps_unlocking_allowed")
    val episodeUnlockingAllowed: Boolean,
    @c_2("is_eligible_bulk_unlock_reduce")
    val isEligibleBulkUnlockReduce: Boolean?
)
