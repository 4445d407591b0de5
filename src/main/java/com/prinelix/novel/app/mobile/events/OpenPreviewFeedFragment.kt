/*
 * Pairs a non-null show id with a non-null source, both reassignable.
 */
package com.prinelix.novel.app.mobile.events

data class OpenPreviewFeedFragment(var showId: String, var source: String)
