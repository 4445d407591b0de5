/*
 * Data class holding one mutable connected flag, compared by value.
 */
package com.prinelix.novel.app.mobile.events

data class HeadPhoneConnectedIntentRecievedEvent(var connected: Boolean)
