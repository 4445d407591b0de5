/*
 * Carries one required Boolean, onlyStateChange, which has no default value.
 */
package com.prinelix.novel.app.mobile.events

data class PauseCalloutPlayerEvent(
    var onlyStateChange: Boolean
)
