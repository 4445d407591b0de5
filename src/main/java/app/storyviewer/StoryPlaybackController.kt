/*
 * Holds playback state for a story viewer: a paused flag, an optional listener and the current
 * story, with a Handler bound to the main looper.
 */
package app.storyviewer

import android.os.Handler
import android.os.Looper
import com.prinelix.novel.app.models.StoryModel

class StoryPlaybackController {

    interface Listener {

    }

    private val handler = Handler(Looper.getMainLooper())

    private var pendingText: String = ""
    private var listener: Listener? = null

    private var paused: Boolean = false
    /**
     * Readable by anyone but assignable only inside this class.
     */
    var story: StoryModel? = null
        private set

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun reset() {

    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    companion object {
        private val TAG = StoryPlaybackController::class.java.simpleName
    }
}
