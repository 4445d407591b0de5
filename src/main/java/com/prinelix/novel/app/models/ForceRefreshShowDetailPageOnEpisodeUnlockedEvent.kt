/*
 * Event value carrying one mutable Boolean, mm; data class equality compares only that flag.
 */
package com.prinelix.novel.app.models

data class ForceRefreshShowDetailPageOnEpisodeUnlockedEvent(var mm: Boolean)
