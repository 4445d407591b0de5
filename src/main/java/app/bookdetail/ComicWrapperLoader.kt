package app.bookdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.chapter.ChapterMetadata
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Suspends until the LiveData emits its first value. Cancellation propagates; any other exception yields null.
 */
suspend fun ComicWrapperLoader(data: LiveData<ChapterMetadata>): ChapterMetadata? =
    try { data.asFlow().first() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
