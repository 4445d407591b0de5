/*
 * Background worker that asks the shared BatchNetworkClient to sync the "user_events" batch. Any
 * exception it throws fails the job; otherwise the job succeeds.
 */
package com.prinelix.novel.app.mobile.work_requests

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.prinelix.novel.app.batchnetworking.BatchNetworkClient

class SyncBatchWorkRequest(private val context: Context, private val workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    override fun doWork(): Result {
        try {
            BatchNetworkClient.instance.syncBatch("user_events")
        } catch (ex: Exception) {
            return Result.Failure()
        }

        return Result.success()
    }
}
