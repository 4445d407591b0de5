package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import bd.c_2

/**
 * Kept from shrinking; coinValue stays a string and is not parsed here.
 */
@Keep
data class ViewClick(
    @c_2("client_name")
    val clientName: String? = null,
    @c_2("coin_value")
    val coinValue: String? = null,
    @c_2("event")
    val event: String? = null,
    @c_2("required_task")
    val requiredTask: String? = null,
    @c_2("view_id")
    val viewId: String? = null
)
