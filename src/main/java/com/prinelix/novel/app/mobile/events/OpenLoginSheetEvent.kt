package com.prinelix.novel.app.mobile.events

/**
 * Plain class, so equality is by identity; screenName may be null.
 */
class OpenLoginSheetEvent(val screenName: String?)
