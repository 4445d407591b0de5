package app.download

import downloadstatus.DownloadState
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import downloadcore.AppExecutors
import downloadcore.DownloadJob
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

/**
 * Holds download requests by id and hands them to the download executor
 */
class DownloadQueue private constructor() {
    
    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase
    
    /**
     * Keyed by downloadId; enqueueing an id again replaces the old task without cancelling it.
     */
    private val requestsById = ConcurrentHashMap<String, DownloadTask>()
    private val sequence = AtomicInteger()

    fun taskCount(): Int = requestsById.size

    fun remove(downloadId: String) {
        val request = requestsById[downloadId]
        removeRequest(request)
    }

    private fun removeRequest(request: DownloadTask?) {
        if (request != null) {
            // Removal also cancels the task; an unknown id is ignored.
            request.cancel()
            requestsById.remove(request.downloadId)
        }
    }

    fun enqueue(request: DownloadTask) {
        requestsById[request.downloadId] = request
        request.state = DownloadState.QUEUED
        val sequenceNumber = nextSequence()
        // Sequence numbers start at 1 and keep rising, even after clearAll.
        request.sequenceNumber = sequenceNumber
    }

    fun clearAll() {
        // Tasks are dropped without being cancelled.
        requestsById.clear()
    }

    private fun nextSequence(): Int {
        return sequence.incrementAndGet()
    }

    /**
     * Picks the unfinished task with the lowest retry count
     */
    fun findNextTask(): DownloadTask? {
        if (requestsById.isEmpty()) {
            return null
        }

        var nextDownload: DownloadTask? = null
        var highestPriority = Int.MAX_VALUE

        for ((_, request) in requestsById) {
                // Queued, running and paused tasks all qualify; a failed one waits to be enqueued
                // again. On equal retry counts the first one met wins, and ConcurrentHashMap
                // iteration doesn't follow insertion order.
                if (request.state != DownloadState.COMPLETED &&
                    request.state != DownloadState.CANCELLED &&
                    request.state != DownloadState.FAILED &&
                    request.retryCount < highestPriority) {
                    nextDownload = request
                    highestPriority = request.retryCount
                }
        }
        return nextDownload
    }

    /**
     * Get count of queued or running tasks
     */
    fun countActive(): Int {
        return requestsById.count { 
            it.value.state == DownloadState.QUEUED || it.value.state == DownloadState.RUNNING 
        }
    }

    fun submit(downloadTaskRequest: DownloadTask) {
        fireBaseEventUseCase.trackStoryOpenAsync(downloadTaskRequest.story)
        downloadTaskRequest.future = AppExecutors.getInstance().executorSupplier().downloadExecutor().submit(DownloadJob(downloadTaskRequest))
    }

    companion object {
        var instance: DownloadQueue? = null

        /**
         * Creates the shared queue once and injects it on every call
         */
        fun getOrCreateInstance(): DownloadQueue {
            if (instance == null) {
                synchronized(DownloadQueue::class) {
                    if (instance == null) {
                        instance = DownloadQueue()
                    }
                }
            }
            // Injection runs on every call, not only when the instance is created.
            RadioLyApplication.getInstance().appComponent.inject(instance!!)
            return instance!!
        }
    }
}
