/*
 * Runs the latest-chapter-id query and the per-book progress lookup concurrently in the given
 * scope, then emits both results together as one ReaderProgressWithLastRead.
 */
package app.viewmodel

import app.chapter.ChapterProgressState
import app.chapter.ReaderProgressWithLastRead
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector

class PairResultEmitter(private val collector: FlowCollector<ReaderProgressWithLastRead>, private val viewModel: AppViewModel, private val title: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val list = listOf(scope.async { QueryGenericCoroutine(viewModel, title).invoke() }, scope.async { LookupGenericCoroutine(viewModel, title).invoke() })

        // awaitAll keeps list order, so index 0 is the id string and index 1 is the chapter list;
        // reordering the list would break these casts.
        val results = list.awaitAll()
        val text = results[0] as String?
        val chapters = results[1] as List<ChapterProgressState>

        collector.emit(ReaderProgressWithLastRead(text, chapters))
    }
}
