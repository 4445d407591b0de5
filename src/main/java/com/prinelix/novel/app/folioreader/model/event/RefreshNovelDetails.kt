package com.prinelix.novel.app.folioreader.model.event

/**
 * Posted after a title's episodes were unlocked, so that the novel's details are loaded again.
 */
class RefreshNovelDetails
