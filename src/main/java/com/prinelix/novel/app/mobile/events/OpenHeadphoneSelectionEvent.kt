/*
 * Holds one mutable Boolean; as a data class, equality and copy() go by that flag.
 */
package com.prinelix.novel.app.mobile.events

data class OpenHeadphoneSelectionEvent(var open: Boolean)
