/*
 * A worker that shows the next stored pending notification. It passes the is_local_notification
 * input flag (false if absent) and the current time as the request start, then clears the
 * scheduled flag and reports success.
 */
package com.prinelix.novel.app.helpers

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.prinelix.novel.app.shared.CommonLib

@StabilityInferred(parameters = 0)
class DeferredNewNotificationWorker(
    private val appContext: Context,
    private val workerParameters: WorkerParameters
) : Worker(appContext, workerParameters) {

    override fun doWork(): Result {

        val isLocalNotification = workerParameters.inputData.getBoolean("is_local_notification", false)
        val pendingNotification = CommonLib.getPendingNotification()
        val requestStartTime = System.currentTimeMillis()
        LocalNotificationScheduler.showNextNotification(pendingNotification, requestStartTime, isLocalNotification)

        // This step runs after the notification has been shown, so the flag is cleared only once
        // the showing is done.
        CommonLib.setNotificationScheduled(false)
        return Result.success()
    }
}
