/*
 * Holds a single mutable Boolean, so the flag can change after construction.
 */
package com.prinelix.novel.app.mobile.events

data class OpenIntermediateLoginScreenEvent(var open: Boolean)
