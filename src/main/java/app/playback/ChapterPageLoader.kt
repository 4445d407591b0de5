package app.playback

import androidx.lifecycle.viewModelScope
import app.config.DrmKeyHolder
import com.prinelix.novel.app.models.ChapterModelWrapper
import com.prinelix.novel.app.models.FetchComicEpisodesRequest
import com.prinelix.novel.app.models.states.BaseResponseState
import com.prinelix.novel.app.shared.CommonLib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import library.LibraryStatus

/**
 * Loads one page of the current show's episodes into the view model's list; a failed load stops
 * paging (PrefetchErrorHandler).
 */
internal fun getNChapters(page: Int, viewModel: ReelPlayerViewModel) {
    val bookId = viewModel.currentShow?.bookId ?: return
    if (page < 1 || !viewModel.startPageLoad(page)) return
    viewModel.viewModelScope.launch(PrefetchErrorHandler(viewModel)) {
        try {
            val request = FetchComicEpisodesRequest(bookId, page, DrmKeyHolder.unionId, DrmKeyHolder.kek)
            val response = viewModel.genericUseCase.fetchComicEpisodes(request, "", CommonLib.getUniqueTraceID(), "reel_player")
            val wrapper = (response as? BaseResponseState.Success<*>)?.data as? ChapterModelWrapper
                ?: throw IllegalStateException("episodes of $bookId page $page not loaded")
            viewModel.addChapters(wrapper.listOfChapters.orEmpty(), !wrapper.nextUrl.isNullOrEmpty())
        } finally {
            viewModel.finishPageLoad(page)
        }
    }
}

/** Pages before the first page do not exist, so they load nothing. */
internal fun getPreviousNChapters(page: Int, viewModel: ReelPlayerViewModel) {
    getNChapters(page, viewModel)
}

/** Shows the library state of the current show on the player's library button. */
internal fun updateLibraryButtonFor(viewModel: ReelPlayerViewModel, isInLibrary: Boolean) {
    viewModel.updateCtaSelection("ADD_LIBRARY", isInLibrary)
}

/** Reports the current show's library state, as the device's library holds it, to the playback manager's listeners. */
internal fun startLibraryObservation(viewModel: ReelPlayerViewModel) {
    val bookId = viewModel.currentShow?.bookId ?: return
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.publishLibraryState(if (viewModel.genericUseCase.isBookInLibrary(bookId)) LibraryStatus(bookId) else null)
    }
}
