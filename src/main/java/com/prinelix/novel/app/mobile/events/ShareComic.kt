/*
 * Pairs a required source string with a nullable book model.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel

data class ShareComic(val source: String,val bookModel: BookModel?)
