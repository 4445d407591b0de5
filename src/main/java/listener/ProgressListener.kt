package listener

import com.prinelix.novel.app.offline.model.Progress

/** Told how far a download has got, on the main thread. */
interface ProgressListener {
    fun onProgress(progress: Progress)
}
