/*
 * Event payload with a single BookModel field that defaults to null when omitted.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel

data class OpenReportNovelFragment(val bookModel: BookModel?=null)
