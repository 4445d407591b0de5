/*
 * Plain value holding the total and current page of a scroll, both defaulting to zero.
 */
package com.prinelix.novel.app.onboarding.model

data class ReaderScrollPageEvent(
    val pageTotal: Int = 0,
    val pageCurrent: Int = 0
)
