package com.prinelix.novel.app.folioreader.model.event

/**
 * Asks the open reader to move on to the chapter after the current one.
 */
class LoadNextChapterEvent(val loadNext: Boolean)
