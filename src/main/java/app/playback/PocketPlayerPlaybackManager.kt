package app.playback

import android.content.Context
import android.media.AudioManager
import app.util.ReelPlayerManager
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.ChapterModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import library.LibraryStatus

/**
 * The reel player's playback state on the view model's side: the episode queue, the episode on
 * screen and the library state of its show, handed to listeners as flows. Playing goes to the
 * player screen's ReelPlayerManager once the screen attaches it.
 */
class PocketPlayerPlaybackManager {
    var player: ReelPlayerManager? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val chapterFlow = MutableStateFlow<ChapterModel?>(null)
    val bookStateFlow = MutableStateFlow<LibraryStatus?>(null)
    val bookStateErrorFlow = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    private val audioManager: AudioManager?
        get() = RadioLyApplication.getInstance().getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    fun stop() {
        player?.stopPlayback()
    }

    fun clearQueue() {
        queue = emptyList()
    }

    fun seekTo(timeMillis: Long) {
        player?.seekTo(timeMillis)
    }

    fun pause() {
        player?.pausePlayer()
    }

    fun play() {
        player?.resumePlayer()
    }

    /** The episode shown on screen changed. */
    fun onChapterShown(chapter: ChapterInfo) {
        currentChapter = chapter
        PlayableMediaPlayer.currentChapterIndex = chapter.index
        chapterFlow.value = chapter.chapter
    }

    fun onCoinFetchStart(chapter: ChapterInfo) {
        currentChapter = chapter
    }

    /** The unlock of the episode finished: it becomes current with the unlock state stored for it. */
    fun onCoinFetchComplete(chapter: ChapterInfo) {
        val unlocked = ModuleManager.getFeatureModule<SharedPrefModule>()?.isChapterUnlocked(chapter.index, "hs_app") ?: false
        onChapterShown(chapter.copy(isUnlocked = chapter.isUnlocked || unlocked))
    }

    fun getCurrentVolume(callback: (currentVolume: Int, maxVolume: Int) -> Unit) {
        val manager = audioManager ?: return
        callback(manager.getStreamVolume(AudioManager.STREAM_MUSIC), manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
    }

    fun setCurrentVolume(currentVolume: Int) {
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
    }

    fun addChapterBookStateListener(collector: FlowCollector<LibraryStatus?>) {
        scope.launch { bookStateFlow.collect(collector) }
    }

    fun addChapterBookStateErrorListener(collector: FlowCollector<Throwable>) {
        scope.launch { bookStateErrorFlow.collect(collector) }
    }

    fun addChapterChangeListener(collector: FlowCollector<ChapterModel?>) {
        scope.launch { chapterFlow.collect(collector) }
    }

    fun exitPlayer() {
        player?.release()
        player = null
        scope.cancel()
    }

    companion object {
        lateinit var currentChapter: ChapterInfo

        /** The loaded episodes, in list order. */
        var queue: List<ChapterInfo> = emptyList()

        /** Marks the episode at the list index unlocked (or locked) and remembers it for its show. */
        fun updateIsChapterUnlocked(index: Int, isUnlocked: Boolean, isCoinsDeducted: Boolean) {
            val chapter = queue.getOrNull(index) ?: return
            chapter.isUnlocked = isUnlocked
            chapter.chapter.isLocked = !isUnlocked
            ModuleManager.getFeatureModule<SharedPrefModule>()?.setChapterUnlocked(chapter.index, "hs_app", isUnlocked)
        }
    }
}
