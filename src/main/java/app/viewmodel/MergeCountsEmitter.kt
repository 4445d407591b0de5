/*
 * Starts the entry load and the page-list load concurrently in the given scope, casts both
 * results, and emits exactly one (flag, count) pair. The count is the number of pages left after
 * dropping those that are locked and not unlocked.
 */
package app.viewmodel

import app.chapter.ChapterProgressState
import app.share.integerOrZero
import app.share.unboxOrFalseSafe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector

class MergeCountsEmitter(private val collector: FlowCollector<Pair<Boolean, Int>>, private val viewModel: AppViewModel, private val id: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val entryDeferred = scope.async { LoadEntryCoroutine(viewModel, id).invoke() }

        val pagesDeferred = scope.async { LoadPageCoroutine(viewModel, id).invoke() }

        val entry = entryDeferred.await() as ChapterProgressState?
        val pages = pagesDeferred.await() as List<ChapterProgressState?>

        // Drop items that are locked and not unlocked
        val visiblePages = pages.filter { item -> !(item?.isLocked.unboxOrFalseSafe() && !item?.isUnlocked.unboxOrFalseSafe()) }
        val count = visiblePages.size

        // A completed and downloaded entry emits true even when count is 0, for example (true, 0).
        // Otherwise the flag is true only when at least one page remains; with none it is (false,
        // 0).
        if (entry?.isCompleted.unboxOrFalseSafe() && entry?.isDownloaded.unboxOrFalseSafe()) {
            collector.emit(Pair(true, count))
        } else if (count.integerOrZero() > 0) {
            collector.emit(Pair(true, count))
        } else {
            collector.emit(Pair(false, 0))
        }
    }
}
