/*
 * Carries one required Boolean named pasuse, which has no default value.
 */
package com.prinelix.novel.app.mobile.events

data class PauseCommunityPlayerEvent(
    var pasuse:Boolean
)
