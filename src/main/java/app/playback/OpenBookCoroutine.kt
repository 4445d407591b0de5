/*
 * Resolves a book into an OpenBookEvent and posts it as the view model's Ready state, or posts
 * Error when the book can't be loaded. For a first lock, the event is built straight from the
 * arguments. Otherwise the book is fetched, a chapter list is made when one is missing, and the
 * saved comic state is added. Because every update goes through postValue, this can run off the
 * main thread.
 */
package app.playback

import app.comic.ComicState
import app.share.isNotEmptyList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.mobile.events.OpenBookEvent

internal suspend fun openBook(
    viewModel: ReelPlayerViewModel,
    isFirstLock: Boolean,
    naturalSequenceNumber: Int?,
    bookId: String,
    storyId: String?,
    type: String?,
    storyModelType: String?
) {
    try {
        // A first lock skips fetching: the sequence defaults to 1 and the type is fixed to "reel".
        if (isFirstLock) {
            val event = OpenBookEvent(
                bookId, naturalSequenceNumber ?: 1, storyId, source = type, screenName = storyModelType,
                shouldOpenReader = true, type = "reel", preference = "", defaultState = null
            )
            viewModel._viewState.postValue(ReelPlayerViewModel.ViewState.Ready(event))
            return
        }
        // A Failure posts Error at once. Any other non-Success result leaves bookModel null, which
        // also ends in Error below.
        val result = viewModel.comicUseCase.fetch(bookId, true)
        if (result is ComicState.Failure) {
            viewModel._viewState.postValue(ReelPlayerViewModel.ViewState.Error())
            return
        }
        val bookModel = (result as? ComicState.Success)?.data
        if (bookModel != null) {
            val chapter = bookModel.chapterModel
            // A book without a chapter list is opened on its single chapter model
            if (!isNotEmptyList(bookModel.chapters) && chapter != null) {
                chapter.bookId = bookModel.bookId
                chapter.showTitle = bookModel.bookTitle
                chapter.imageUrl = bookModel.imageUrl
                bookModel.chapters = mutableListOf(chapter)
            }
        }
        if (bookModel == null) {
            viewModel._viewState.postValue(ReelPlayerViewModel.ViewState.Error())
            return
        }
        val chapterInfo = viewModel.genericUseCase.getComicState(bookId)
        // Uses the stored state's subtitle first, then the launch config's default, then "watch".
        val chapterPage = chapterInfo?.subtitle ?: (AppConfig.launchConfig?.defaultComicState ?: "watch")
        val chapter = bookModel.chapterModel
        val event = OpenBookEvent(
            bookModel.bookId.toString(), chapter?.naturalSequenceNumber ?: 1,
            chapter?.chapterId, bookModel, source = type, screenName = storyModelType,
            shouldOpenReader = true, type = chapter?.type, preference = chapter?.preferenceType,
            defaultState = chapterPage
        )
        viewModel._viewState.postValue(ReelPlayerViewModel.ViewState.Ready(event))
    } catch (e: Exception) {
        // Any exception is reported to Crashlytics and the screen falls back to Error.
        FirebaseCrashlytics.getInstance().recordException(e)
        viewModel._viewState.postValue(ReelPlayerViewModel.ViewState.Error())
    }
}
