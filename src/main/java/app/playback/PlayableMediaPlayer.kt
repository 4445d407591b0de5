package app.playback

/** The sequence number of the episode on screen, as the reel player last reported it. */
object PlayableMediaPlayer {
    @JvmField
    var currentChapterIndex: Long = 0L

    fun getCurrentChapterIndex(): Long = currentChapterIndex
}
