/*
 * Keeps one process-wide reader object that, when created, initializes DbAdapter and registers two
 * local broadcast receivers, one for the highlight event and one for the closed action.
 * getInstance builds it lazily from AppContext.context with double-checked locking. shutdown
 * terminates DbAdapter, unregisters both receivers and drops the instance, so the next getInstance
 * starts afresh. The callback set through withConfig or setConfig lives on the instance, and
 * clearInstance clears it without tearing the instance down.
 */
package com.prinelix.novel.app.folioreader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prinelix.novel.app.folioreader.model.sqlite.DbAdapter
import listener.ReaderListener

class FolioReader private constructor(private var context: Context?) {
    private var config: ReaderCallback? = null
    private var port = 8080
    /**
     * Both receivers are given this instance; they are registered in init and removed only by
     * unregisterReceivers.
     */
    private val highlightReceiver: BroadcastReceiver = HighlightReceiver(this)
    private val closeReceiver: BroadcastReceiver = FolioReaderClosedReceiver(this)

    init {
        DbAdapter.initialize(context)
        // With a null context nothing is registered here, and unregisterReceivers likewise does
        // nothing.
        val broadcastManager = context?.let { LocalBroadcastManager.getInstance(it) }
        broadcastManager?.registerReceiver(highlightReceiver, IntentFilter("highlight_broadcast_event"))
        broadcastManager?.registerReceiver(closeReceiver, IntentFilter("com.folioreader.action.FOLIOREADER_CLOSED"))
    }

    fun withConfig(config: ReaderCallback?): FolioReader? {
        this.config = config
        return instance
    }

    private fun unregisterReceivers() {
        val broadcastManager = context?.let { LocalBroadcastManager.getInstance(it) }
        broadcastManager?.unregisterReceiver(highlightReceiver)
        broadcastManager?.unregisterReceiver(closeReceiver)
    }

    interface ReaderCallback {
        fun onReaderClosed()
    }

    companion object {
        private var instance: FolioReader? = null

        fun getConfig(folioReader: FolioReader): ReaderCallback? {
            return folioReader.config
        }

        // No listener is kept, so this is always null.
        fun getReaderListener(folioReader: FolioReader): ReaderListener? {
            return null
        }

        fun setConfig(folioReader: FolioReader, config: ReaderCallback?) {
            folioReader.config = config
        }

        fun setReaderListener(folioReader: FolioReader, listener: ReaderListener?) {
        }

        fun setInstance(folioReader: FolioReader?) {
            instance = folioReader
        }

        fun stopReader(selfobj: FolioReader) {
            selfobj.unregisterReceivers()
        }

        @Synchronized
        fun clearInstance() {
            if (instance != null) {
                instance?.let { setReaderListener(it, null) }
                instance?.let { setConfig(it, null) }
            }
        }

        /**
         * The second null check inside the lock stops two racing callers from each building a
         * reader; a null AppContext.context throws instead of creating one.
         */
        fun getInstance(): FolioReader? {
            if (instance == null) {
                synchronized(FolioReader::class.java) {
                    if (instance == null) {
                        if (AppContext.context == null) {
                            throw IllegalStateException("-> context == null")
                        }
                        setInstance(FolioReader(AppContext.context))
                    }
                }
            }
            return instance
        }

        @Synchronized
        fun shutdown() {
            // Calling shutdown twice does nothing extra: after the first call instance is null, so
            // this block is skipped.
            if (instance != null) {
                DbAdapter.terminate()
                instance?.let { stopReader(it) }
                setInstance(null)
            }
        }
    }
}
