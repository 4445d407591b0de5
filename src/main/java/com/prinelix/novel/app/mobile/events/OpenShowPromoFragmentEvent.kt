/*
 * Wraps one mutable open flag, with value equality, copy and toString.
 */
package com.prinelix.novel.app.mobile.events

data class OpenShowPromoFragmentEvent(var open:Boolean)
