/*
 * Runs as a WorkManager job that reads a JSON reader notification from its input data, parses it
 * with Gson and shows it through NotificationHelper. A parse failure is logged but does not fail
 * the job. Only errors raised after parsing produce a failed result.
 */
package com.prinelix.novel.app.mobile.work_requests

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.prinelix.novel.app.mobile.exceptions.ReaderNotificationException
import com.prinelix.novel.app.models.ReaderNotificationModel
import com.prinelix.novel.app.shared.SharingState
import com.prinelix.toons.R
import app.share.NotificationHelper

class ReaderNotificationWorker(private val appContext: Context, private val params: WorkerParameters) : Worker(appContext, params) {
    /**
     * Created fresh on each doWork run, and nothing reads it before then.
     */
    private var notificationHelper: NotificationHelper? = null
    override fun doWork(): Result {
        var notificationModel: ReaderNotificationModel? = null
        return try {
            try {
                val readerNotificationModelData = inputData.getString("readerNotificationModel")
                if (readerNotificationModelData != null) {
                    // A missing key leaves the model null. Malformed text throws here, and so does
                    // a JSON null once the cast is applied; both are caught just below.
                    notificationModel = Gson().fromJson<ReaderNotificationModel>(readerNotificationModelData, ReaderNotificationModel::class.java) as ReaderNotificationModel
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ReaderNotificationException(appContext.getString(R.string.q1), e))
            }

            // Show the notification
            notificationHelper = NotificationHelper(applicationContext)
            // Nothing is shown when there is no model or when SharingState.enabledFlag is false,
            // but the job still reports success.
            if (notificationModel != null && SharingState.enabledFlag) {
                notificationHelper?.showReadingNotification(notificationModel)
            }

            Result.success()
        } catch (e: Exception) {
            // Errors from creating the helper or showing the notification land here and mark the
            // work as failed.
            FirebaseCrashlytics.getInstance().recordException(ReaderNotificationException(appContext.getString(R.string.s1), e))
            Result.failure()
        }
    }

    companion object
}
