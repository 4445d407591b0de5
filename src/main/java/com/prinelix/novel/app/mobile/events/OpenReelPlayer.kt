package com.prinelix.novel.app.mobile.events

/**
 * Asks the host to open the reel player; source names the screen that asked.
 */
data class OpenReelPlayer(val source: String)
