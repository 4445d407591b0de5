/*
 * Holds one mutable Boolean flag; as a data class, instances compare by that flag.
 */
package com.prinelix.novel.app.mobile.events

data class NotifyShowAdapterForCurrentlyPlaying(var notify: Boolean)
