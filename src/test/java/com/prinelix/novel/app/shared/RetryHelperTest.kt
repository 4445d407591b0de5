package com.prinelix.novel.app.shared

import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The content data source retries its calls through RetryHelper. */
class RetryHelperTest {

    @Test
    fun retriesFailedAndRejectedCallsUntilTheLastAttempt() = runBlocking {
        var calls = 0
        val result = RetryHelper.retryWithDelay(times = 3, delayMs = 1L, shouldRetry = { it < 0 }) {
            calls++
            if (calls == 1) throw IllegalStateException("network") else calls - 3
        }
        // call 1 throws, call 2 gives -1 (rejected), the last call's 0 is returned as it is
        assertEquals(3, calls)
        assertEquals(0, result)
    }

    @Test
    fun cancellationIsNotRetried() {
        var calls = 0
        assertThrows(CancellationException::class.java) {
            runBlocking {
                RetryHelper.retryWithDelay<Int>(times = 3, delayMs = 1L) { calls++; throw CancellationException("gone") }
            }
        }
        assertEquals(1, calls)
    }
}
