/*
 * Carries a nullable book id plus optional module, screen, algorithm and position context for
 * opening a book detail.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel

/**
 * bookId and moduleName have no defaults and must be passed, even as null; entityPosition and
 * bookModel are val, so changing them needs copy().
 */
data class OpenBookDetailFragmentEvent(
        var bookId: String?,
        var isFromNovel: Boolean = false,
        var moduleName:String?,
        var moduleId:String?=null,
        var modulePosition:String?=null,
        var screenName: String? = null,
        var extraMessage:String? = null,
        var algoName: String? = null,
        val entityPosition: String? = null,
        val bookModel: BookModel? = null)
