package com.prinelix.novel.app.mobile.events

/**
 * Singleton object with no data; every reference is the same instance.
 */
object ComicRemoveEvent
