package com.prinelix.novel.app.ads.model

import bd.c_2
import com.prinelix.novel.app.models.ApsAdRequestServer
import com.prinelix.novel.app.models.ApsAdRequestType

/**
 * All fields stay nullable even where defaulted, so values can be null; sanitize fills type,
 * server and slot id.
 */
data class ApsMetaInfo(

    @c_2("ad_request_type")
    val adReqType: ApsAdRequestType? = ApsAdRequestType.BANNER,

    @c_2("ad_request_server")
    val adReqServer: ApsAdRequestServer? = ApsAdRequestServer.GAM,


    @c_2("ad_request_placement")
    val adReqPlacement : AdPlacements? = null,

    @c_2("slot_id")
    val slotId: String?,

    @c_2("aps_auto_refresh")
    val apsAutoRefresh: Int? = null,

)
