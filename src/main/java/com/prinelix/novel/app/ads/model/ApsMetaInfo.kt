/*
 * Gson model for one APS ad request: type, server, placement, slot id and auto-refresh value, read
 * from snake_case JSON keys.
 */
package com.prinelix.novel.app.ads.model

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.ApsAdRequestServer
import com.prinelix.novel.app.models.ApsAdRequestType

/**
 * Defaults to a BANNER request on GAM, but every field is nullable, so sanitize() restores those
 * defaults when they arrive null.
 */
data class ApsMetaInfo(

    @SerializedName("ad_request_type")
    val adReqType: ApsAdRequestType? = ApsAdRequestType.BANNER,

    @SerializedName("ad_request_server")
    val adReqServer: ApsAdRequestServer? = ApsAdRequestServer.GAM,


    @SerializedName("ad_request_placement")
    val adReqPlacement : AdPlacements? = null,

    @SerializedName("slot_id")
    val slotId: String?,

    @SerializedName("aps_auto_refresh")
    val apsAutoRefresh: Int? = null,

)
