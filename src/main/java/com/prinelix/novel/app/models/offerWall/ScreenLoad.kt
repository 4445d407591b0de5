package com.prinelix.novel.app.models.offerWall

import androidx.annotation.Keep
import bd.c_2

/**
 * Kept from shrinking; every field is optional and defaults to null.
 */
@Keep
data class ScreenLoad(
    @c_2("event")
    val event: String? = null,
    @c_2("props")
    val props: String? = null,
    @c_2("screen_name")
    val screenName: String? = null
)
