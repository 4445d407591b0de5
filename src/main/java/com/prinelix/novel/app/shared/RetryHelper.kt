package com.prinelix.novel.app.shared

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/**
 * Common retry logic with configurable delays and retry conditions
 */
object RetryHelper {
    
    /**
     * Retry a suspending function with configurable retry conditions
     */
    suspend fun <T> retryWithDelay(
        times: Int,
        delayMs: Long,
        shouldRetry: ((T) -> Boolean)? = null,
        onRetry: suspend () -> T
    ): T {
        // The loop makes times - 1 calls and one more follows it, so times = 3 gives three calls
        // with two 2000 ms waits between them. If times <= 1, only the final call runs.
        repeat(times - 1) { attempt ->
            try {
                val result = onRetry()
                // A result is returned unless shouldRetry rejects it.
                if (shouldRetry == null || !shouldRetry(result)) {
                    return result
                }
            } catch (e: Exception) {
                // Don't retry cancellation exceptions
                if (e is CancellationException) {
                    // Catching this and retrying would swallow cancellation and keep a cancelled
                    // coroutine running.
                    throw e
                }
                // Continue to next retry for other exceptions
            }
            
            // Delay before next retry (except on last attempt)
            if (attempt < times - 1 && delayMs > 0) {
                // The final call's result is returned even if shouldRetry rejects it, and any
                // exception from that call propagates.
                delay(delayMs)
            }
        }
        
        // Final retry attempt
        return onRetry()
    }
    
    /**
     * Retry with the default configuration: 3 attempts, 2000 ms apart
     */
    suspend fun <T> retryWithDefaults(onRetry: suspend () -> T): T {
        return retryWithDelay(
            times = 3,
            delayMs = 2000L,
            shouldRetry = null, // Retry only on exceptions
            onRetry = onRetry
        )
    }
}
