/*
 * Wraps one immutable flag; equal flags give equal instances.
 */
package com.prinelix.novel.app.mobile.events

data class ClearImageAdEvent(val clear : Boolean)
