/*
 * Carries one required Float speed, and the class places no limit on its range.
 */
package com.prinelix.novel.app.mobile.events

data class PlayBackSpeedChangeEvent(
    var speed: Float
)
