/*
 * Read helpers for InstreamAdScheduleInfo, exposed to Java callers as InstreamAdScheduleInfoKt.
 */
@file:JvmName("InstreamAdScheduleInfoKt")

package com.prinelix.novel.app.ads.instream.model

import com.prinelix.novel.app.models.AdModel

/**
 * Returns null when adList is null or currentAdIndex falls outside it, for example index 2 on a
 * two-item list.
 */
fun InstreamAdScheduleInfo.getCurrentAd(): AdModel? {
    return adList?.getOrNull(currentAdIndex)
}

fun InstreamAdScheduleInfo.getCurrentAdTimeStamp(): Long {
    return timeStamp
}
