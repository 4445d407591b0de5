package com.prinelix.novel.app.batchnetworking

/**
 * The pending events of one group and the handler that sends them. state is 0 while idle and 1
 * while a batch is on its way; a batch that fails goes back to the front of the queue.
 */
class BatchGroup(val handler: GroupDataHandler) {
    private val events = ArrayList<Map<String, *>>()

    var createdAt: Long = System.currentTimeMillis()
        private set

    @Volatile
    var state: Int = 0
        private set

    val status: Int get() = state

    val count: Int get() = synchronized(events) { events.size }

    val eventCount: Int get() = count

    fun add(event: Map<String, *>) {
        synchronized(events) {
            if (events.isEmpty()) createdAt = System.currentTimeMillis()
            events.add(event)
        }
    }

    /**
     * Sends the pending events when forced or when the handler's policy asks for it; returns
     * whether a batch was sent.
     */
    fun flush(force: Boolean): Boolean {
        val batch: ArrayList<Map<String, *>>
        synchronized(events) {
            if (events.isEmpty() || state != 0 || !(force || handler.transport.shouldFlush(this))) return false
            batch = ArrayList(events)
            events.clear()
            state = 1
        }
        handler.sendBatch(batch, object : BatchSuccessListener {
            override fun onSuccess(response: Any?) {
                state = 0
            }
        }, object : BatchErrorListener {
            override fun onError(t: Throwable?) {
                synchronized(events) { events.addAll(0, batch) }
                state = 0
            }
        })
        return true
    }

    interface BatchSuccessListener {
        fun onSuccess(response: Any?)
    }

    interface BatchErrorListener {
        fun onError(t: Throwable?)
    }
}
