package com.prinelix.novel.app.mobile.adapters

/**
 * Listener that a feed adapter of the player's show screen may be handed; the adapters that take it call no
 * member of it.
 */
interface PlayerShowFeedListener
