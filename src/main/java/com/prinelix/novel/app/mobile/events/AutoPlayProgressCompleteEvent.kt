/*
 * Carries a single reassignable Boolean named complete as its whole payload.
 */
package com.prinelix.novel.app.mobile.events

data class AutoPlayProgressCompleteEvent(
    var complete: Boolean
)
