/*
 * Normalizes a parsed ApsMetaInfo before use.
 */
@file:JvmName("ApsPrefetchedMetaDataKt")

package com.prinelix.novel.app.ads.model

import com.prinelix.novel.app.models.ApsAdRequestServer
import com.prinelix.novel.app.models.ApsAdRequestType

/**
 * Returns a new copy where a null type or server becomes BANNER or GAM and a null slot id becomes
 * empty; placement and auto-refresh pass through unchanged.
 */
fun ApsMetaInfo.sanitize() = ApsMetaInfo(
    adReqType = adReqType ?: ApsAdRequestType.BANNER,
    adReqServer = adReqServer ?: ApsAdRequestServer.GAM,
    adReqPlacement = adReqPlacement,
    slotId = slotId.orEmpty(),
    apsAutoRefresh = apsAutoRefresh
)
