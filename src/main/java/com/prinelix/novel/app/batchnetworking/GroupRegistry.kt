package com.prinelix.novel.app.batchnetworking

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Message

/**
 * Keeps the registered batch groups, ordered by their handlers' priority,
 * and flushes them when the network is available
 */
class GroupRegistry {
    companion object {
        private fun dispatchPending(gm: GroupRegistry) {
            gm.flushIfConnected()
        }
    }

    private val groups: ArrayList<BatchGroup>
    private val groupsById: HashMap<String, BatchGroup>
    private var handler: Handler? = null

    init {
        groupsById = HashMap()
        groups = ArrayList()
    }

    /**
     * If network connectivity is present, flushes the groups in order
     * until one of them reports a flush
     */
    private fun flushIfConnected() {
        val context = BatchNetworking.getInstance().getContext()
        // A missing context or connectivity service counts as offline, so nothing is flushed.
        val connectivityManager = if (context != null) context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) else null
        @Suppress("DEPRECATION")
        val info =
            if (connectivityManager is ConnectivityManager) connectivityManager.activeNetworkInfo else null
        // A network that is still connecting counts as available.
        val isNetworkAvailable = info != null && info.isConnectedOrConnecting
        if (isNetworkAvailable) {
            // Ascending order means lower priority values are tried first; at most one group
            // flushes per call, since the first true result stops the loop.
            for (group in groups) {
                if (group.flush(false)) {
                    break
                }
            }
        }
    }

    /**
     * Registers a group under its identifier, ordered by its handler's priority
     *
     * @param group           the group to register
     * @param groupIdentifier the identifier of the group
     * @return true on successful registration, false if the identifier is already registered
     */
    fun addGroup(group: BatchGroup, groupIdentifier: String): Boolean {
        // A duplicate identifier leaves both the map and the ordered list unchanged.
        if (getGroup(groupIdentifier) != null) {
            return false
        }
        groupsById[groupIdentifier] = group
        if (groups.isEmpty()) {
            groups.add(group)
            return true
        }
        val priority = group.handler.priority
        var start = 0
        var end = groups.size - 1
        // a single existing group is not compared in the loop below
        var index = if (start == end && priority > groups[end].handler.priority) end + 1 else end
        // binary search for the position keeping ascending priority
        while (start < end) {
            val mid = (start + end) / 2
            index = mid
            // Ties move end left, so a new group goes before existing groups of equal priority:
            // inserting 2 into [1, 2, 2, 3] gives index 1.
            if (priority <= groups[mid].handler.priority) {
                end = mid
            } else {
                if (start == mid) {
                    index = if (priority > groups[end].handler.priority) end + 1 else end
                    break
                }
                start = mid
            }
        }
        groups.add(index, group)
        return true
    }

    /**
     * Retrieves a group by its assigned identifier
     *
     * @param groupIdentifier the group id
     * @return the matching group, or null if none is registered
     */
    fun getGroup(groupIdentifier: String): BatchGroup? {
        return if (groupsById.containsKey(groupIdentifier)) groupsById[groupIdentifier] else null
    }

    /**
     * Initializes or returns existing handler for asynchronous log processing
     *
     * @return the initialized Handler instance
     */
    fun getHandler(): Handler? {
        if (handler == null) {
            val handlerThread = HandlerThread("Notification handler")
            // The thread is started before its looper is read; the handler is built once and
            // reused afterwards.
            handlerThread.start()
            handler =
                object : Handler(handlerThread.getLooper()) {
                    override fun handleMessage(msg: Message) {
                        when (msg.what) {
                            0, 1 -> {
                                // Dropping queued what-0 messages collapses a burst of requests
                                // into a single flush attempt.
                                removeMessages(0)
                                dispatchPending(this@GroupRegistry)
                            }

                            else -> {}
                        }
                    }
                }
        }
        return handler
    }
}
