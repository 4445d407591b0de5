/*
 * Holds a reassignable open flag and a fixed type string, compared by value.
 */
package com.prinelix.novel.app.mobile.events

data class OpenSearchFragmentV2 (var open: Boolean, val type: String)
