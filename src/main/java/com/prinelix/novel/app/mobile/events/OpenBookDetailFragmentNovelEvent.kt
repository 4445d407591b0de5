/*
 * Wraps one nullable book id as an event value.
 */
package com.prinelix.novel.app.mobile.events

data class OpenBookDetailFragmentNovelEvent(var bookId: String?)
