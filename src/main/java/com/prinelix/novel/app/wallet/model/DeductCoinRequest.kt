/*
 * Gson request body for deducting coins, giving the book id under comic_id, the episode count to
 * unlock and whether unlocking is allowed.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeductCoinRequest(
    @SerializedName("comic_id")
    val bookId: String,
    @SerializedName("count_of_episodes_to_unlock")
    val countOfEpisodesToUnlock: Int,
    @SerializedName("eps_unlocking_allowed")
    val episodeUnlockingAllowed: Boolean,
    @SerializedName("is_eligible_bulk_unlock_reduce")
    val isEligibleBulkUnlockReduce: Boolean?
)
