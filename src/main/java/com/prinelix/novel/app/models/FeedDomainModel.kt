/*
 * Feed payload cut down to status, message, widgets, next URL and a transient cache flag.
 */
package com.prinelix.novel.app.models

import kotlin.jvm.Transient

data class FeedDomainModel(
    var status: Int = 0,
    var message: String? = null,
    val result: List<WidgetModel>? = null,
    var nextUrl: String? = null,
    @Transient var isFromCache: Boolean = false
)
