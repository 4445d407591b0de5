package com.prinelix.novel.app.batchnetworking

import android.content.Context

typealias BatchNetworking = BatchNetworkClient

/**
 * Queues analytics events by group; the registry's handler thread sends each group in batches
 * when its policy asks, and syncBatch sends a group at once.
 */
class BatchNetworkClient private constructor() {
    private val registry = GroupRegistry()
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getContext(): Context? = context

    /** Registers the group that the handler serves; a group registered twice keeps the first. */
    fun enqueue(handler: GroupDataHandler) {
        registry.addGroup(BatchGroup(handler), handler.groupId)
    }

    /** Adds the event to its group, if that group is registered, and asks for a flush. */
    fun addEvent(event: Map<String, *>?, groupId: String) {
        val group = registry.getGroup(groupId) ?: return
        group.add(event ?: return)
        registry.getHandler()?.sendEmptyMessage(0)
    }

    fun enqueue(event: Map<String, *>?, groupId: String) = addEvent(event, groupId)

    fun sendEvent(event: Map<String, *>?, groupId: String) = addEvent(event, groupId)

    fun sendEvents(event: Map<String, *>?, groupId: String) = addEvent(event, groupId)

    fun syncBatch(groupId: String) {
        registry.getGroup(groupId)?.flush(true)
    }

    companion object {
        @get:JvmName("instance")
        val instance: BatchNetworkClient by lazy { BatchNetworkClient() }

        @JvmStatic
        fun getInstance(): BatchNetworkClient = instance
    }
}
