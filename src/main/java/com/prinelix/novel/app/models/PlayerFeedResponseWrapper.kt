package com.prinelix.novel.app.models

import bd.c_2

/**
 * The star projection lets each result item hold a different payload type.
 */
data class PlayerFeedResponseWrapper(
    @c_2("next_ptr")
    var nextPtr: Int,
    @c_2("result")
    var result: List<BasePlayerFeedModel<*>>,
    @c_2("last_widget_type")
    var lastWidgetType: String?,
    @c_2("activation_status")
    var activationStatus: Int,
    @c_2("total_count")
    val totalCount: Int
)
