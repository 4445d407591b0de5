/*
 * Immutable data class holding one URL string, compared by value.
 */
package com.prinelix.novel.app.mobile.events

data class DeleteAccountEvent(val url: String)
