/*
 * Snapshot of an ad schedule; the timeStamp default of -1 equals InstreamAdTimeStamp.POST_ROLL,
 * and retryAttempts is the only mutable field.
 */
package com.prinelix.novel.app.ads.instream.model

import com.prinelix.novel.app.models.AdModel

data class InstreamAdScheduleInfo(
    val timeStamp: Long = -1,
    val adList: List<AdModel>?,
    val currentAdIndex: Int = 0,
    val currentPlayingStoryId: String,
    var retryAttempts: Int = 0,
)
