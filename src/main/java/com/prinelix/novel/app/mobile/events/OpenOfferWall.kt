/*
 * Holds one non-null source string; equality compares that string.
 */
package com.prinelix.novel.app.mobile.events

data class OpenOfferWall(val source: String)
