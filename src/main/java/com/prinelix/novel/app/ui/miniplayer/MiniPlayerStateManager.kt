/*
 * Turns the app's last-read record into a stream of MiniPlayerState values for a mini player view.
 * observeLastRead attaches the last-read LiveData; each emission, and each visibility or
 * suppression change, either posts Hidden or calls loadBook. loadBook emits a state from the
 * record at once, then adds a one-shot book LiveData and emits again with the book model. The
 * player shows only while visible is true and suppressed is false, and the loaded book is cached
 * by id so later emissions for it skip the fetch.
 */
package com.prinelix.novel.app.ui.miniplayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.LastReadBookWithProgress
import java.util.Locale
import app.viewmodel.AppViewModel

class MiniPlayerStateManager(private val genericViewModel: AppViewModel) {

    private val state = MediatorLiveData<MiniPlayerState>()
    private var lastReadSource: LiveData<*>? = null
    private var bookSource: LiveData<*>? = null
    private var currentBookId: String? = null
    private var currentBook: BookModel? = null
    private var lastProgress: LastReadBookWithProgress? = null
    private var visible = true
    private var suppressed = false

    init {
        state.value = MiniPlayerState.Hidden
    }

    fun observeLastRead() {
        @Suppress("UNCHECKED_CAST")
        val liveData = genericViewModel.fetchLastReadBookLiveData() as LiveData<LastReadBookWithProgress?>
        lastReadSource = liveData
        state.addSource(liveData) { progress ->
            lastProgress = progress
            if (suppressed || progress == null) {
                setHiddenState()
            } else if (!visible) {
                setHiddenState()
            } else {
                loadBook(progress)
            }
        }
    }

    fun setVisible(visible: Boolean) {
        if (this.visible == visible) return
        this.visible = visible
        if (!visible) {
            if (!suppressed) setHiddenState()
        } else if (!suppressed) {
            val progress = lastProgress
            if (progress != null) loadBook(progress) else setHiddenState()
        }
    }

    /**
     * There is no same-value guard here, so every call recomputes the state; a repeated Hidden is
     * dropped by setHiddenState.
     */
    fun setSuppressed(suppressed: Boolean) {
        this.suppressed = suppressed
        if (suppressed) {
            setHiddenState()
        } else if (visible) {
            val progress = lastProgress
            if (progress != null) loadBook(progress) else setHiddenState()
        } else {
            setHiddenState()
        }
    }

    fun clearSources() {
        lastReadSource?.let { state.removeSource(it) }
        bookSource?.let { state.removeSource(it) }
    }

    fun getState(): LiveData<MiniPlayerState> = state

    private fun loadBook(progress: LastReadBookWithProgress) {
        if (!visible) {
            setHiddenState()
            return
        }
        // Cache hit: the same book id with a loaded model rebuilds the state without a new fetch.
        if (progress.bookId == currentBookId && currentBook != null) {
            state.value = buildState(progress, currentBook)
            return
        }
        // Drops the source for the previous book so its late result cannot overwrite the new one.
        bookSource?.let { state.removeSource(it) }
        currentBookId = progress.bookId
        currentBook = null
        // Emits a state without the book model right away, so the record's title, progress and
        // cover show before the book arrives.
        state.value = buildState(progress, null)
        val liveData = genericViewModel.fetchBookLive(progress.bookId) ?: return
        bookSource = liveData
        state.addSource(liveData) { wrapper ->
            state.removeSource(liveData)
            if (!visible || suppressed) {
                setHiddenState()
                return@addSource
            }
            val book = wrapper?.results
            if (book != null) {
                currentBook = book
                state.value = buildState(progress, book)
            }
        }
    }

    private fun buildState(progress: LastReadBookWithProgress, book: BookModel?): MiniPlayerState {
        val isReel = isReelType(progress.epType, progress.preferenceType)
        val title = resolveChapterTitle(progress)
        val subtitle = progress.latestComicTitle ?: book?.bookTitle.orEmpty()
        // The cover falls back from the record's URL to the book's imageUrl, then coverImageUrl,
        // so it can be null before the book loads.
        val coverUrl = progress.latestCoverUrl
            ?: book?.imageUrl
            ?: book?.coverImageUrl
        val progressPercent = progress.episodeProgressPercent

        return if (isReel) {
            MiniPlayerState.AnimeFormat(
                bookId = progress.bookId,
                title = title,
                subtitle = subtitle,
                coverUrl = coverUrl,
                progressPercent = progressPercent,
                isPlaying = false,
                bookModel = book
            )
        } else {
            MiniPlayerState.ComicFormat(
                bookId = progress.bookId,
                title = title,
                subtitle = subtitle,
                coverUrl = coverUrl,
                progressPercent = progressPercent,
                bookModel = book
            )
        }
    }

    private fun resolveChapterTitle(progress: LastReadBookWithProgress): String {
        val chapterTitle = progress.latestChapTitle
        if (!chapterTitle.isNullOrEmpty()) return chapterTitle
        // Example: a null or empty chapter title with latestSeqNo 12 gives "E12".
        return "E${progress.latestSeqNo}"
    }

    private fun isReelType(epType: String?, preferenceType: String?): Boolean {
        // Compared in lower case with Locale.ROOT so the check does not depend on the device
        // locale; a hybrid episode counts as a reel only when preferenceType is reel, and a null
        // epType gives false.
        val type = epType?.lowercase(Locale.ROOT)
        if (type == ChapterModel.Type.REEL.value) return true
        if (type == ChapterModel.Type.HYBRID.value) {
            return preferenceType?.lowercase(Locale.ROOT) == ChapterModel.Type.REEL.value
        }
        return false
    }

    private fun setHiddenState() {
        // Skips posting Hidden again, so observers are not notified when the view is already
        // hidden.
        if (state.value is MiniPlayerState.Hidden) return
        state.value = MiniPlayerState.Hidden
    }
}
