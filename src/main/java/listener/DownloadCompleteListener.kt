package listener

/** Told when a download's file is complete, on the main thread. */
interface DownloadCompleteListener {
    fun onComplete(downloadId: String)
}
