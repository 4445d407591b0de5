package app.network

/**
 * Told how far a response body has been read: the percentage of its length and the bytes so far.
 */
interface DownloadProgressListener {
    fun onProgress(percent: Int, bytesRead: Long)
}
