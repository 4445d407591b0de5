/*
 * Runs one DownloadTask to the end on the calling thread. It skips work the stored status marks as
 * finished, opens an HttpConnection, records the size and a ReaderState download record through
 * UserUseCase, streams the body into a .temp file beside the target, then renames it and points
 * the story's media URL at the local file. Between stages it rechecks the task state, so a cancel
 * or pause set elsewhere ends the call with a matching Response. Progress goes to the listener's
 * handler once per buffer, disk syncs are throttled, and every exit from the try closes the
 * connection, the input stream and the sink.
 */
package app.download

import downloadstatus.DownloadError
import downloadstatus.DownloadErrorType
import downloadstatus.DownloadState
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.offline.api.exceptions.ServerSideException
import com.prinelix.novel.app.offline.model.Progress
import com.prinelix.novel.app.offline.model.Response
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import downloadalerts.DownloadErrorReporter
import downloadcore.AppExecutors
import http.HttpConnection
import io.sink.DataSink
import io.sink.FileDataSink
import app.reader.state.ReaderState
import java.io.File
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

/**
 * Downloads a single request into a temp file and moves it into place when done
 */
class FileDownloader(
    private val request: DownloadTask
) {
    companion object {
        fun create(request: DownloadTask): FileDownloader {
            return FileDownloader(request)
        }
    }

    /**
     * These are fields so that closeResources in the finally block can reach whatever was opened,
     * whichever step returned or threw.
     */
    private var outputStream: DataSink? = null
    private var inputStream: InputStream? = null
    private var tempFilePath: String? = null
    private var connection: HttpConnection? = null
    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    /**
     * Both start at 0, so the first sync waits only on bytes. With 4096-byte reads, 16 reads give
     * exactly 65,536 bytes, which is not more than the limit, so the first sync follows the 17th
     * read at 69,632 bytes.
     */
    private var lastSyncOffset = 0L
    private var lastSyncTime = 0L
    /**
     * Holds the total byte count, taken from request.totalBytes or the Content-Length, and is
     * stored in the download record.
     */
    private var resumeOffset: Long? = null
    private var responseCode: Int? = null
    private var speedLimiter: DownloadProgressHandler? = null

    // Configuration
    private val READ_BUFFER_SIZE = 4096
    private val MIN_PROGRESS_INTERVAL = 2000L
    /**
     * A sync needs both thresholds passed: more than 65,536 bytes and more than 2,000 ms since the
     * last one.
     */
    private val MIN_PROGRESS_BYTES = 64 * 1024L

    init {
        // Injection in init fills fireBaseEventUseCase before download can reach the success path
        // that uses it.
        RadioLyApplication.getInstance().appComponent.inject(this)
    }

    fun download(): Response {
        val response = Response()
        val userUseCase: UserUseCase = RadioLyApplication.getInstance().userUseCase.get() as UserUseCase

        // Stored status 2 marks a finished download, 3 a cancelled or failed one
        if (userUseCase.getDownloadStatus(request.downloadId) == 2) {
            response.isSuccessful = true
            return response
        }

        // These early checks run before any connection. A cancel also persists status 3, while a
        // pause leaves the stored status unchanged.
        if (request.state == DownloadState.CANCELLED) {
            response.isCancelled = true
            userUseCase.updateLocalStatus(request.downloadId, 3)
            return response
        }

        if (request.state == DownloadState.PAUSED) {
            response.isPaused = true
            return response
        }

        try {
            // Progress handler for the request's listener
            request.progressListener?.let {
                // The handler is only built when a listener exists; otherwise the safe calls in
                // the read loop skip progress messages.
                speedLimiter = DownloadProgressHandler(it)
            }

            // Setup temp file
            tempFilePath = "${request.dirPath}${File.separator}${request.fileName}.temp"
            val tempFile = File(tempFilePath!!)
            var downloadRecord = userUseCase.getDownload(request.downloadId)

            // Discard a leftover partial file of a known download
            if (downloadRecord != null && tempFile.exists()) {
                // Clearing the partial file and the counters makes the download restart from byte
                // zero instead of appending. The record stays non-null, so no new record is saved
                // later.
                tempFile.delete()
                request.totalBytes = 0
                request.downloadedBytes = 0
                userUseCase.saveDownloadedBytes(request.downloadId, 0)
            }

            // Establish connection
            connection = AppExecutors.getInstance().createConnection()
            // The task state is checked again after connecting, because a cancel or pause may
            // arrive while connect blocks.
            connection?.connect(request)

            // State checks
            if (request.state == DownloadState.CANCELLED) {
                response.isCancelled = true
                userUseCase.updateLocalStatus(request.downloadId, 3)
                return response
            }

            if (request.state == DownloadState.PAUSED) {
                response.isPaused = true
                return response
            }

            // Handle server response
            responseCode = connection?.responseCode

            // Handle range not satisfiable
            if (handleRangeNotSatisfiable(downloadRecord)) {
                // The 416 path has already deleted the stored story, so clearing the record makes
                // the later check save a fresh one.
                downloadRecord = null
            }

            // If no connection exists, responseCode is null, this throws, and the call ends in the
            // generic catch branch.
            val responseCodeValue = responseCode!!
            // Any 4xx or 5xx code, for example 404 or 503, throws ServerSideException, which the
            // catch turns into a cancel with status 3 and a server error report.
            if (responseCodeValue >= 400 && responseCodeValue < 600) {
                throw ServerSideException()
            }

            // Total size, taken from the server when not yet known
            resumeOffset = request.totalBytes
            // A totalBytes of 0 means the size is unknown, so the Content-Length becomes both the
            // stored total and the record's value.
            if (resumeOffset == 0L) {
                resumeOffset = connection?.getContentLength()
                request.totalBytes = resumeOffset!!
            }

            // Save download record
            if (downloadRecord == null) {
                // saveDownloadRecord reads resumeOffset, so it must run after the size step above.
                saveDownloadRecord()
            }

            // State checks
            if (request.state == DownloadState.CANCELLED) {
                response.isCancelled = true
                userUseCase.updateLocalStatus(request.downloadId, 3)
                return response
            }

            if (request.state == DownloadState.PAUSED) {
                response.isPaused = true
                return response
            }

            // Start downloading
            request.notifyStarted()
            inputStream = connection?.getInputStream()
            val buffer = ByteArray(READ_BUFFER_SIZE)

            // Setup output file
            val outputFile = File(tempFilePath!!)
            if (!outputFile.exists()) {
                // When the parent directory is missing, it is created first and the file only
                // afterwards.
                if (outputFile.parentFile != null && !outputFile.parentFile!!.exists()) {
                    if (outputFile.parentFile!!.mkdirs()) {
                        outputFile.createNewFile()
                    }
                } else {
                    outputFile.createNewFile()
                }
            }
            
            outputStream = FileDataSink.create(outputFile)

            // State checks
            if (request.state == DownloadState.CANCELLED) {
                response.isCancelled = true
                userUseCase.updateLocalStatus(request.downloadId, 3)
                return response
            }

            if (request.state == DownloadState.PAUSED) {
                response.isPaused = true
                return response
            }

            // Download loop
            var bytesReadThisRound: Int
            // read returns up to 4096 bytes, or -1 at end of stream. Each chunk is written, added
            // to downloadedBytes, and sent as Progress carrying the sequence number, downloaded
            // bytes and total.
            while ((inputStream!!.read(buffer, 0, READ_BUFFER_SIZE).also { bytesReadThisRound = it }) != -1) {
                outputStream!!.write(buffer, 0, bytesReadThisRound)
                request.downloadedBytes += bytesReadThisRound
                speedLimiter?.obtainMessage(1, Progress(request.sequenceNumber, request.downloadedBytes, request.totalBytes))?.sendToTarget()
                
                // Sync to disk periodically
                flushIfNeeded(outputStream!!)

                // Checking after each chunk lets a cancel or pause take effect within one buffer.
                if (request.state == DownloadState.CANCELLED) {
                    response.isCancelled = true
                    userUseCase.updateLocalStatus(request.downloadId, 3)
                    return response
                }

                if (request.state == DownloadState.PAUSED) {
                    // A pause forces a sync so the bytes written so far are on disk. A cancel
                    // returns without one, though the finally still syncs the sink.
                    flushAndSync(outputStream!!)
                    response.isPaused = true
                    return response
                }
            }

            // Download complete - handle file rename
            val newFilePath = "${request.dirPath}${File.separator}${request.fileName}"
            // The rename happens only once read reports end of stream, so the final name never
            // holds a partial body.
            CommonLib.renameFile(tempFilePath!!, newFilePath)
            response.isSuccessful = true
            
            val storyModel = request.story!!
            // The remote URL moves to the HLS field, the media URL becomes the local path, and the
            // SRT URL is emptied.
            storyModel.setHlsUrl(storyModel.getMediaUrl())
            storyModel.setMediaUrl(newFilePath)
            storyModel.setSrtUrl("")
            
            userUseCase.saveStory(request.downloadId, storyModel)
            // Status 2 makes any later download call for this id return success at its first
            // check.
            userUseCase.updateLocalStatus(request.downloadId, 2)
            fireBaseEventUseCase.trackStoryDetailAsync(storyModel)
        } catch (e: Exception) {
            e.printStackTrace()
            when (e) {
                is ServerSideException -> {
                    request.cancel()
                    userUseCase.updateLocalStatus(request.downloadId, 3)
                    DownloadErrorReporter.reportServerError(RadioLyApplication.getInstance().applicationContext)
                }
                is IOException -> {
                    if (e.message?.contains("ENOSPC") == true) {
                        DownloadErrorReporter.reportStorageFull(RadioLyApplication.getInstance().applicationContext)
                    }
                }
            }
            // Every caught exception, server errors included, ends with a CONNECTION_ERROR on the
            // response.
            response.error = DownloadError(DownloadErrorType.CONNECTION_ERROR, e)
        } finally {
            closeResources(outputStream)
        }
        
        return response
    }

    /**
     * Flushes and syncs the sink, logging failures
     */
    private fun flushAndSync(outputStream: DataSink) {
        try {
            // IOExceptions are swallowed here, so callers only see other exception types.
            outputStream.flushAndSync()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Flushes once enough bytes and enough time have passed since the last sync
     */
    private fun flushIfNeeded(outputStream: DataSink) {
        val now = System.currentTimeMillis()
        val downloaded = request.downloadedBytes
        val downloadedSinceLastFlush = downloaded - lastSyncOffset
        val timeElapsed = now - lastSyncTime

        if (downloadedSinceLastFlush > MIN_PROGRESS_BYTES &&
            timeElapsed > MIN_PROGRESS_INTERVAL
        ) {
            flushAndSync(outputStream)
            lastSyncOffset = downloaded
            lastSyncTime = now
        }
    }

    private fun shouldRetry(downloadRecord: ReaderState?): Boolean {
        return false
    }

    private fun handleRangeNotSatisfiable(downloadRecord: ReaderState?): Boolean {
        // 416 is HTTP Range Not Satisfiable. The reset deletes the stored story when a record
        // exists, removes the temp file, zeroes the counters, then reconnects and rereads the code
        // so the caller's 4xx/5xx check sees the new response.
        if (responseCode == 416 || shouldRetry(downloadRecord)) {
            // Reset download state
            if (downloadRecord != null) {
                val userUseCase = RadioLyApplication.getInstance().userUseCase
                userUseCase.get().deleteStory(request.downloadId)
            }
            deleteTempFile()
            request.totalBytes = 0
            request.downloadedBytes = 0
            
            // Reconnect and get new connection info
            connection = AppExecutors.getInstance().createConnection()
            connection!!.connect(request)
            responseCode = connection?.responseCode
            return true
        }
        return false
    }

    private fun deleteTempFile() {
        // tempFilePath is set in download before this helper can be reached.
        val file = File(tempFilePath!!)
        if (file.exists()) {
            file.delete()
        }
    }

    fun saveDownloadRecord() {
        // ReaderState fields carry download data: the id in title, the URL in coverUrl, the
        // directory in description, the file name in source, the downloaded bytes in duration, the
        // total in lastSyncTime and the save time in position.
        val downloadRecord = ReaderState().apply {
            title = request.downloadId
            coverUrl = request.url!!
            description = request.dirPath!!
            source = request.fileName!!
            duration = request.downloadedBytes
            lastSyncTime = resumeOffset!!
            position = System.currentTimeMillis()
            currentPage = 1
            story = request.story
            author = request.showId
        }
        val userUseCase = RadioLyApplication.getInstance().userUseCase

        userUseCase.get().saveDownload(downloadRecord)
    }

    /**
     * Closes the connection, then the input stream, then syncs and closes the sink. Each step has
     * its own try, so one failure does not skip the rest.
     */
    private fun closeResources(outputStream: DataSink?) {
        try {
            connection?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            inputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        outputStream?.let {
            try {
                flushAndSync(it)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // The close runs in finally, so the sink is closed even if the sync throws.
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
