package app.bookdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.prinelix.novel.app.models.BookModelWrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Suspends until the LiveData emits its first value. Cancellation propagates; any other exception yields null.
 */
suspend fun BookModelWrapperLoader(data: LiveData<BookModelWrapper>): BookModelWrapper? =
    try { data.asFlow().first() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
