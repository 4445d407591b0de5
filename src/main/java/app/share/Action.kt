package app.share

/** A callback that takes nothing and returns nothing. */
typealias Action = () -> Unit
