/*
 * Describes a request to open a book at a given chapter, with an optional chapter id or an already
 * loaded BookModel, and strings recording where the request came from, such as source, module,
 * screen and position.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.BookModel

/**
 * Only bookId and chapterSeqNUmber have no defaults; the var fields can be changed after the event
 * is built.
 */
data class OpenBookEvent(    //A data class for opening a book through a signal event, e.g. from a deeplink
    var bookId: String,
    val chapterSeqNUmber:Int,
    val chapterId: String?="",
    var bookModel: BookModel? = null,
    val isFromDeeplink: Boolean?=false,
    val source:String?="",
    val moduleName:String?="",
    val moduleId:String?="",
    val modulePosition:String?="",
    val screenName:String?="",
    val algoName:String?="",
    val shouldOpenReader: Boolean? = true,
    val entityPosition: String? = null,
    val isFromImplicitPlaylist:Boolean?=false,
    var prevUrl:String?=null,
    var nextUrl:String?=null,
    var shouldShowUnlockSheetEvent: Boolean = false,
    var isFromAutoRead: Boolean = false,
    var type: String?=null,
    var preference: String?=null,
    var isFromReels: Boolean = false,
    var isFromRecommendation: Boolean = false,
    var transitionMessage: String?=null,
    var defaultState: String? = null,
)
