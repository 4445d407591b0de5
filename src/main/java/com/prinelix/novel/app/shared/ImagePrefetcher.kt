/*
 * Loads a set of image URLs into the image cache in the background, without blocking the caller.
 * cacheImages returns at once after starting one GlobalScope coroutine on the default dispatcher.
 * That coroutine starts a child per usable URL, and each child calls ImageLoader.prefetch with the
 * application instance. Uncaught failures go to CrashReportingHandler, which records them in
 * Crashlytics.
 */
package com.prinelix.novel.app.shared

import app.share.ImageLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Image prefetching in the background
 */
class ImagePrefetcher {

    fun cacheImages(setOfImagesToBeCached: Set<String?>) {
        GlobalScope.launch(Dispatchers.Default + exceptionHandler) {
            // Null, empty and whitespace-only entries are skipped, so " " trims to empty and
            // starts no child.
            setOfImagesToBeCached.forEach { imageUrl ->
                if (imageUrl != null && imageUrl.trim().isNotEmpty()) {
                    // Each child shares the parent's Job, so one failing prefetch cancels the
                    // remaining ones.
                    launch {
                        ImageLoader.prefetch(RadioLyApplication.instance, imageUrl)
                    }
                }
            }
        }
    }

    /**
     * Set when the object is constructed, so it is ready before any cacheImages call.
     */
    private val exceptionHandler = CrashReportingHandler()

    class CrashReportingHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Records the throwable as a non-fatal report; the process keeps running.
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }

}
