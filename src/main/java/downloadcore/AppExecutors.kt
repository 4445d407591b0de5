/*
 * One process-wide instance, from getInstance, owns one Threads set; executors() and
 * executorSupplier() return that same set, while createConnection builds a new OkHttpConnection on
 * every call.
 */
package downloadcore

import android.os.Handler
import android.os.Looper
import http.HttpConnection
import http.OkHttpConnection
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The downloader's threads (the main thread, a background thread, one download thread) and its
 * HTTP connections.
 */
class AppExecutors private constructor() {

    class Threads {
        /**
         * Runs each task by posting it to the main looper, with a new Handler made for each task.
         */
        private val main = Executor { Handler(Looper.getMainLooper()).post(it) }
        private val background: Executor = Executors.newSingleThreadExecutor()
        /**
         * A single thread, so download jobs submitted here run one after another in submission
         * order.
         */
        private val download: ExecutorService = Executors.newSingleThreadExecutor()

        fun mainThread(): Executor = main

        fun background(): Executor = background

        fun downloadExecutor(): ExecutorService = download
    }

    private val threads = Threads()

    fun executors(): Threads = threads

    fun executorSupplier(): Threads = threads

    fun createConnection(): HttpConnection = OkHttpConnection()

    companion object {
        private val instance = AppExecutors()

        @JvmStatic
        fun getInstance(): AppExecutors = instance
    }
}
