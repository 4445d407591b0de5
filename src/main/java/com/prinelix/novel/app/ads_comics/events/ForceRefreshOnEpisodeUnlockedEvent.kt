/*
 * Event holding an optional sequence number, which defaults to null.
 */
package com.prinelix.novel.app.ads_comics.events

data class ForceRefreshOnEpisodeUnlockedEvent(val sequenceNo: Int? = null)
