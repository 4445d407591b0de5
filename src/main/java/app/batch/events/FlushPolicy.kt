package app.batch.events

import com.prinelix.novel.app.batchnetworking.BatchGroup

/**
 * Decides when a batch group is sent. A policy states its batch size under either name.
 */
interface FlushPolicy {
    fun shouldFlush(group: BatchGroup): Boolean

    fun batchSize(): Int = 20

    fun getMinEventCount(): Int = batchSize()
}
