package app.batch.events

import com.prinelix.novel.app.batchnetworking.BatchGroup

/**
 * Flushes a pending group once it holds at least [getMinEventCount] events,
 * or once it is older than [getMaxAgeSeconds] and holds any events at all.
 */
class GroupFlushPolicy : FlushPolicy {

    companion object {}

    override fun getMinEventCount() = 15

    /**
     * Seconds against createdAt in millis: 120 gives 120000 ms; an empty group never flushes on
     * age.
     */
    fun getMaxAgeSeconds() = 120

    // Only groups with status 0 are considered for flushing.
    override fun shouldFlush(group: BatchGroup): Boolean =
        group.status == 0 &&
            (System.currentTimeMillis() - group.createdAt > getMaxAgeSeconds() * 1000 && group.eventCount > 0 ||
                group.eventCount >= getMinEventCount())
}
