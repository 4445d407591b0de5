package app.tooltip

/**
 * Centre and radius, in window pixels, of the round hole that SpotlightView leaves over an anchor.
 */
data class HolePosition(val x: Float, val y: Float, val holeSize: Float)
