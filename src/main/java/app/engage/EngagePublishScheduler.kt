/*
 * Schedules WorkManager jobs that run EngageServiceWorker, telling it what to publish through the
 * "PUBLISH_TYPE" input value. schedulePeriodicUploads registers four 24-hour jobs, and the enqueue
 * functions start single runs for three of the same types. isRetryableError sorts
 * AppEngageException error codes for callers deciding whether to retry. Each job has a unique work
 * name, so repeat calls replace jobs rather than stack them.
 */
package app.engage

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.engage.service.AppEngageException
import com.prinelix.novel.app.engage.publish.EngageServiceWorker
import java.util.concurrent.TimeUnit

object EngagePublishScheduler {
    fun schedulePeriodicUploads(context: Context) {
        enqueuePeriodicUpload("Periodically Upload Recommendations", "PUBLISH_RECOMMENDATIONS", context)
        enqueuePeriodicUpload("Periodically Upload Continuation", "PUBLISH_CONTINUATION", context)
        enqueuePeriodicUpload("Periodically Upload Featured", "PUBLISH_FEATURED", context)
        // The account-management type is scheduled only here; no one-time helper enqueues it.
        enqueuePeriodicUpload("Periodically Upload User Account Management", "PUBLISH_USER_ACCOUNT_MANAGEMENT", context)
    }

    fun enqueueRecommendationsUpload(context: Context) {
        enqueueOneTimeUpload("Upload Recommendations", "PUBLISH_RECOMMENDATIONS", context)
    }

    fun enqueueContinuationUpload(context: Context) {
        enqueueOneTimeUpload("Upload Continuation", "PUBLISH_CONTINUATION", context)
    }

    fun enqueueFeaturedUpload(context: Context) {
        enqueueOneTimeUpload("Upload Featured", "PUBLISH_FEATURED", context)
    }

    /**
     * Codes 1, 2, 4 and 5 return false and codes 3, 6 and 7 return true. Any other code throws
     * IllegalArgumentException carrying the exception's localized message, so callers must expect
     * a throw as well as a Boolean.
     */
    fun isRetryableError(publishingException: AppEngageException): Boolean {
        return when (publishingException.errorCode) {
            1,
            2,
            4,
            5 -> {
                false
            }
            3,
            6,
            7 -> {
                true
            }
            else -> throw IllegalArgumentException(publishingException.localizedMessage)
        }
    }

    /**
     * REPLACE cancels any pending or running job with the same name before enqueuing, so rapid
     * calls collapse to the latest request.
     */
    private fun enqueueOneTimeUpload(workName: String, serviceWorkerName: String, context: Context) {
        val workRequest = OneTimeWorkRequestBuilder<EngageServiceWorker>().setInputData(
            workDataOf("PUBLISH_TYPE" to serviceWorkerName)
        ).build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, workRequest)
    }

    /**
     * CANCEL_AND_REENQUEUE cancels an existing periodic job of that name and enqueues the new one,
     * so each call to schedulePeriodicUploads restarts the 24-hour cycle.
     */
    private fun enqueuePeriodicUpload(workName: String, serviceWorkerName: String, context: Context) {
        val workRequest = PeriodicWorkRequestBuilder<EngageServiceWorker>(24, TimeUnit.HOURS).setInputData(
            workDataOf("PUBLISH_TYPE" to serviceWorkerName)
        ).build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(workName, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, workRequest)
    }
}
