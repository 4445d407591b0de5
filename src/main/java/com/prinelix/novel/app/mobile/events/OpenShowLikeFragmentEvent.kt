/*
 * Wraps a single mutable open flag; data-class equality compares only that flag.
 */
package com.prinelix.novel.app.mobile.events

data class OpenShowLikeFragmentEvent(var open:Boolean)
