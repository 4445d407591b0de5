/*
 * Wraps one immutable Boolean request; data-class equality compares only that flag.
 */
package com.prinelix.novel.app.mobile.events

data class RequestImageAdEvent(val request: Boolean)
