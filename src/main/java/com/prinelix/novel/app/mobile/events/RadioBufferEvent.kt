/*
 * Wraps a single mutable playing flag in a data class that compares by value.
 */
package com.prinelix.novel.app.mobile.events

data class RadioBufferEvent (
    var isPlaying: Boolean,
)
