package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import bd.c_2

/**
 * Both nested parts may be absent and then stay null.
 */
@Keep
data class Tracking(
    @c_2("view_click")
    val viewClick: ViewClick? = null,
    @c_2("screen_load")
    val screenLoad: ScreenLoad? = null
)
