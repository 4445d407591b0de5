/*
 * Request for a sync, adding the last sync time and an app-open flag to a BaseRequest.
 */
package com.moengage.pelrotro.internal.model

import com.moengage.core.internal.model.network.BaseRequest

class PelroTroSyncRequest(
    baseRequest: BaseRequest,
    val lastSyncTime: Long,
    val isFromAppOpen: Boolean
) : BaseRequest(baseRequest)
