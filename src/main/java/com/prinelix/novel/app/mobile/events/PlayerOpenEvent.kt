/*
 * Plain class holding isResumtIfPaused, so instances compare by identity, not by value.
 */
package com.prinelix.novel.app.mobile.events

class PlayerOpenEvent(val isResumtIfPaused:Boolean = false){}
