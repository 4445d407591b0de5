/*
 * A worker that fetches the personalised pending notification through ProfileUseCase, saves it,
 * shows the next notification and logs get_pending_notification. doWork only launches a
 * main-thread coroutine and returns success at once, so the scheduled flag is cleared and the work
 * completes before the LiveData delivers. The saving, showing and logging then happen in
 * onPendingNotificationLoaded on the first emission.
 */
package com.prinelix.novel.app.helpers

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.PendingNotificationModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class DeferredNotificationWorker(
    private val appContext: Context,
    private val workerParameters: WorkerParameters
) : Worker(appContext, workerParameters) {

    override fun doWork(): Result {
        val isLocalNotification =
            workerParameters.inputData.getBoolean("is_local_notification", false)
        // Main is used because LiveData.observeForever must be called on the main thread; the new
        // scope is not tied to the worker's lifetime.
        CoroutineScope(Dispatchers.Main).launch {
            val requestStartTime = System.currentTimeMillis()
            val obj =
                RadioLyApplication.getInstance().getProfileUseCase().get() as ProfileUseCase
            // observeForever has no lifecycle owner, so the observer removes itself after the
            // first emission of the settings.
            val appSettings = obj.observePersonalisedNotification()
            appSettings.observeForever(object : Observer<PendingNotificationModel?> {
                override fun onChanged(value: PendingNotificationModel?) {
                    appSettings.removeObserver(this)
                    onPendingNotificationLoaded(value, requestStartTime, isLocalNotification)
                }
            })

        }
        // This runs before the observer fires, because launch does not wait for the coroutine.
        CommonLib.setNotificationScheduled(false)
        return Result.success()
    }

    /**
     * Receives the first emitted value, which may be null; it is saved and shown before the event
     * is logged.
     */
    private fun onPendingNotificationLoaded(
        it: PendingNotificationModel?,
        requestStartTime: Long,
        isLocalNotification: Boolean
    ) {
        CommonLib.saveLocalNotification(it)
        LocalNotificationScheduler.showNextNotification(it, requestStartTime, isLocalNotification)
        // let is not called with ?., so the block runs even when result is null, and the counts
        // then fall back to 0.
        it?.result.let {
            val bundle = Bundle().apply {
                // Only the first result entry is read; a null entry or a null notification list
                // gives 0.
                putInt("notification_count", it?.get(0)?.notification?.size ?: 0)
                putLong("interval_delay", it?.get(0)?.interval_delay ?: 0L)
            }
            LocalNotificationScheduler.logEvent("get_pending_notification", bundle)
        }
    }
}
