package com.prinelix.novel.app.mobile.events

/**
 * Bundles an Int that defaults to 0, a required String and a mutable Boolean.
 */
data class HomeButtonChangeEvent(
    val drawble: Int = 0,
    val action: String,
    var visible: Boolean
)
