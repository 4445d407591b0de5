package app.download

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.prinelix.novel.app.offline.model.Progress
import app.chapter.ProgressListener

/**
 * Main thread handler for reporting download progress.
 * Ensures progress callbacks happen on UI thread.
 */
class DownloadProgressHandler(private val progressListener: ProgressListener?) :
    Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        // Only what == 1 carries progress. obj must be a Progress, or the cast throws
        // ClassCastException.
        if (msg.what == 1) {
            if (this.progressListener != null) {
                this.progressListener.onProgress(msg.obj as Progress)
            }
        } else {
            super.handleMessage(msg)
        }
    }
}
