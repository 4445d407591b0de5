package app.playback

import android.content.Context
import com.prinelix.novel.app.RadioLyApplication

/** Remembers, on the device, the episodes of the current show that were unlocked in the reel player. */
class SharedPrefModule {
    /** The show whose episodes the indexes count. */
    var bookId: String? = null

    private val prefs
        get() = RadioLyApplication.getInstance().getSharedPreferences("reel_unlocks", Context.MODE_PRIVATE)

    fun isChapterUnlocked(index: Long, source: String): Boolean = prefs.getBoolean("${source}_${bookId}_$index", false)

    fun setChapterUnlocked(index: Long, source: String, unlocked: Boolean) {
        prefs.edit().putBoolean("${source}_${bookId}_$index", unlocked).apply()
    }
}
