package listener

/** Told when a download finishes or fails, on the main thread. */
interface DownloadStatusListener {
    fun onCompleted(downloadId: String)

    fun onFailed(downloadId: String)
}
