package com.prinelix.novel.app.mobile.events

/**
 * Wraps one mutable Boolean flag, with data-class equality, copy and toString.
 */
data class MiniPlayerCrossedEvent(var crossed: Boolean)
