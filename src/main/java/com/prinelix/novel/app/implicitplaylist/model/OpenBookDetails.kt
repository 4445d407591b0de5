/*
 * Pairs a nullable book id with a readBook boolean flag.
 */
package com.prinelix.novel.app.implicitplaylist.model

data class OpenBookDetails(
    val bookId:String?,
    val readBook:Boolean
)
