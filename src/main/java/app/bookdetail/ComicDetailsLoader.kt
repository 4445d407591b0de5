package app.bookdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.chapter.ReaderProgressWithLastRead
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Suspends until the LiveData emits its first value. Any exception other than cancellation yields null.
 */
suspend fun ComicDetailsLoader(data: LiveData<ReaderProgressWithLastRead>): ReaderProgressWithLastRead? =
    try { data.asFlow().first() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
