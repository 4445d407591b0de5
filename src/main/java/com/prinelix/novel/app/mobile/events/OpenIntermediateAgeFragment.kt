/*
 * Wraps one mutable Boolean, isDelay; two instances are equal when their flags match.
 */
package com.prinelix.novel.app.mobile.events

data class OpenIntermediateAgeFragment(var isDelay: Boolean)
