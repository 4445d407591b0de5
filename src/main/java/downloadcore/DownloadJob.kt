package downloadcore

import app.download.DownloadTask
import app.download.FileDownloader
import downloadstatus.DownloadState

/**
 * Runs one download task on the download thread and reports how it ended: a finished file marks
 * the task completed, a failure marks it failed; a paused or cancelled task is left as it is.
 */
class DownloadJob(private val task: DownloadTask) : Runnable {
    override fun run() {
        task.state = DownloadState.RUNNING
        val response = FileDownloader.create(task).download()
        when {
            response.isSuccessful -> task.markCompleted()
            response.isPaused -> task.state = DownloadState.PAUSED
            !response.isCancelled -> task.markFailed()
        }
    }
}
