/*
 * Holds a book id with optional module, screen and algorithm details as one comparable value.
 */
package com.prinelix.novel.app.mobile.events

/**
 * Only bookId and moduleName lack defaults, so callers must pass both, though either may be null.
 */
data class OpenBookDetailFragmentFromFolioEvent(
    var bookId: String?,
    var isFromNovel: Boolean = false,
    var moduleName: String?,
    var moduleId: String? = null,
    var modulePosition: String? = null,
    var screenName: String? = null,
    var extraMessage: String? = null,
    var algoName: String? = null,
    val entityPosition: String? = null,
    var shouldStack: Boolean? = true
)
