package listener

/** Told when a download is cancelled, on the main thread. */
interface DownloadCancelListener {
    fun onCancel(downloadId: String)
}
