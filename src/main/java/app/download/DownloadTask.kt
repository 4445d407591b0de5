/*
 * Holds a single download's identity, target file, settings copied from its Builder, progress
 * counters and listeners, and turns state changes into listener callbacks. Every callback is
 * posted to the main thread through AppExecutors. cancel sets CANCELLED, cancels the running
 * future, posts the cancel callback, deletes the stored story and removes the final and ".temp"
 * files on background tasks. After cancellation, markCompleted, markFailed, notifyStarted and
 * notifyCompleted return without doing anything. markCompleted checks and sets the state under the
 * task lock, so it cannot overwrite a cancel made inside that lock.
 */
package app.download

import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.StoryModel
import downloadcore.AppExecutors
import java.io.File
import java.util.HashMap
import java.util.concurrent.Future
import listener.DownloadCancelListener
import listener.DownloadCompleteListener
import listener.DownloadStartListener
import listener.DownloadStatusListener
import listener.ProgressListener
import model.DownloadPriority
import downloadstatus.DownloadState

/**
 * Instances are created through Builder.build, which passes the builder to the constructor.
 */
class DownloadTask {
    private val builder: Builder
    val showId: String
    val downloadId: String
    val url: String
    val dirPath: String
    val fileName: String

    // Configuration
    val headers: HashMap<*, *>?
    private val tag: Any?
    val story: StoryModel
    val priority: DownloadPriority?

    // Runtime state
    var progressListener: ProgressListener? = null
        private set
    private var statusListener: DownloadStatusListener? = null
    private var startListener: DownloadStartListener? = null
    private var completeListener: DownloadCompleteListener? = null
    private var cancelListener: DownloadCancelListener? = null
    /**
     * Volatile because markFailed, notifyStarted and notifyCompleted read it without the lock,
     * while cancel writes it inside the lock.
     */
    @Volatile
    var state: DownloadState? = null
    var downloadedBytes: Long = 0
    var totalBytes: Long = 0
    var retryCount: Int = 0
    var sequenceNumber: Int = 0

    /**
     * Holds the handle of the running job, so that cancel can interrupt it.
     */
    var future: Future<*>? = null
    private val connectTimeout: Int
    private val readTimeout: Int
    private val checksum: String?

    constructor(builder: Builder) {
        this.builder = builder
        this.downloadId = builder.downloadId
        this.url = builder.url
        this.dirPath = builder.dirPath
        this.fileName = builder.fileName
        this.headers = builder.headers
        this.tag = builder.tag
        this.story = builder.story
        this.showId = builder.showId
        this.priority = builder.priority
        this.connectTimeout = builder.connectTimeout
        this.readTimeout = builder.readTimeout
        this.checksum = builder.checksum
    }

    fun setProgressListener(listener: ProgressListener?): DownloadTask {
        this.progressListener = listener
        return this
    }

    fun setStatusListener(listener: DownloadStatusListener) {
        this.statusListener = listener
    }

    fun setStartListener(listener: DownloadStartListener): DownloadTask {
        this.startListener = listener
        return this
    }

    fun setCompleteListener(listener: DownloadCompleteListener?): DownloadTask {
        this.completeListener = listener
        return this
    }

    fun setCancelListener(listener: DownloadCancelListener?): DownloadTask {
        this.cancelListener = listener
        return this
    }

    fun cancel() {
        // Setting CANCELLED first makes any later mark or notify call return early.
        synchronized(this) { this.state = DownloadState.CANCELLED }
        if (this.future != null) {
            // Passing true interrupts the thread if the job is already running.
            this.future!!.cancel(true)
        }
        // The listener runs later on the main thread, not within this call.
        dispatchCancel()
        // Runs on the calling thread and deletes the stored story whose id is this downloadId.
        removeDownload(downloadId)

        // Each file is deleted in its own background task, so cancel returns without waiting for
        // disk work.
        deleteTempFileAsync(this.dirPath, this.fileName)
        deleteFileAsync(this.dirPath, this.fileName)
    }

    fun markCompleted() {
        synchronized(this) {
            // Returning inside the synchronized block leaves a CANCELLED state in place and posts
            // no completion callback.
            if (this.state == DownloadState.CANCELLED) return
            this.state = DownloadState.COMPLETED
        }
        // The status listener's onCompleted is called here, while notifyCompleted calls the
        // separate complete listener.
        AppExecutors.getInstance().executors().mainThread()
            .execute { dispatchCompletedStatus(this@DownloadTask) }
    }

    fun markFailed() {
        // A cancelled task does not report a failure.
        if (this.state == DownloadState.CANCELLED) return
        this.state = DownloadState.FAILED
        AppExecutors.getInstance().executors().mainThread()
            .execute { dispatchFailed(this@DownloadTask) }
    }

    fun notifyStarted() {
        if (this.state == DownloadState.CANCELLED) return
        AppExecutors.getInstance().executors().mainThread()
            .execute { dispatchStarted(this@DownloadTask) }
    }

    fun notifyCompleted() {
        if (this.state == DownloadState.CANCELLED) return
        AppExecutors.getInstance().executors().mainThread()
            .execute { dispatchCompleted(this@DownloadTask) }
    }

    class Builder(
        val downloadId: String,
        val url: String,
        val dirPath: String,
        val fileName: String,
        val showId: String,
        val story: StoryModel
    ) {
        var headers: HashMap<*, *>? = null
            private set
        var tag: Any? = null
            private set
        var priority: DownloadPriority? = null
            private set
        var connectTimeout: Int = 30000
            private set
        var readTimeout: Int = 30000
            private set
        var checksum: String? = null
            private set

        /**
         * The constructor copies each builder value into the task's own fields.
         */
        fun build(): DownloadTask {
            return DownloadTask(this)
        }
    }

    companion object {
        private fun deleteFile(dirPath: String, fileName: String) {
            // For example, dirPath "/data/dl" and fileName "a.mp3" give "/data/dl/a.mp3".
            val file = File(dirPath + File.separator + fileName)
            if (file.exists()) {
                file.delete()
            }
        }

        private fun deleteTempFile(dirPath: String, fileName: String) {
            // The same inputs give "/data/dl/a.mp3.temp", the partial file that exists while the
            // download is in progress.
            val file = File("$dirPath${File.separator}$fileName.temp")
            if (file.exists()) {
                file.delete()
            }
        }
    }

    fun deleteFileAsync(dirPath: String, fileName: String) {
        AppExecutors.getInstance().executors().background().execute {
            deleteFile(
                dirPath,
                fileName
            )
        }
    }

    fun deleteTempFileAsync(dirPath: String, fileName: String) {
        AppExecutors.getInstance().executors().background().execute {
            deleteTempFile(
                dirPath,
                fileName
            )
        }
    }

    /**
     * This and the following dispatchers take the task explicitly and run on the main thread,
     * after the posting method has checked the state.
     */
    private fun dispatchStarted(task: DownloadTask) {
        if (task.startListener != null) {
            task.startListener!!.onStart(task.downloadId)
        }
    }

    private fun dispatchCompleted(task: DownloadTask) {
        if (task.completeListener != null) {
            task.completeListener!!.onComplete(task.downloadId)
        }
    }

    private fun dispatchCompletedStatus(task: DownloadTask) {
        if (task.statusListener != null) {
            task.statusListener!!.onCompleted(task.downloadId)
        }
    }

    private fun dispatchFailed(task: DownloadTask) {
        if (task.statusListener != null) {
            task.statusListener!!.onFailed(task.downloadId)
        }
    }

    private fun dispatchCancel() {
        // Inside this Kotlin lambda, this still refers to the DownloadTask, not to the Runnable.
        AppExecutors.getInstance().executors().mainThread().execute { dispatchCancelListener(this) }
    }

    private fun dispatchCancelListener(task: DownloadTask) {
        if (task.cancelListener != null) {
            task.cancelListener!!.onCancel(task.downloadId)
        }
    }

    private fun removeDownload(downloadId: String) {
        RadioLyApplication.getInstance().userUseCase.get().deleteStory(downloadId)
    }
}
