package listener

/** Told when a download starts writing, on the main thread. */
interface DownloadStartListener {
    fun onStart(downloadId: String)
}
