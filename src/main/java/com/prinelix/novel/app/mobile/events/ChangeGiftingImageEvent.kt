/*
 * Carries a nullable flag that defaults to false when omitted.
 */
package com.prinelix.novel.app.mobile.events

data class ChangeGiftingImageEvent(
    val isChange : Boolean? = false
)
