package com.prinelix.novel.app.folioreader.model.event

/** Posted on the event bus when a banner is shown or dismissed. */
class ShowSquareCornerBackgroundEvent(val show: Boolean)
