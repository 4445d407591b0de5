/*
 * Carries a nullable show string plus three optional fields; only show has no default.
 */
package com.prinelix.novel.app.mobile.events

data class PromoToFeedActivityEvent (
    var show: String?,
    var isShowLikeFragment: Boolean = false,
    val adDeepLink: String? = "",
    val source: String? = ""
)
