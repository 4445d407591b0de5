/*
 * Shows a chain of local notifications from a PendingNotificationModel, tracking which one comes
 * next with a position counter kept through CommonLib. showNextNotification sends the item at the
 * stored position on an IO coroutine, advances the counter and then schedules the follow-up. If
 * items remain in the first result's list, it enqueues DeferredNewNotificationWorker after that
 * result's interval_delay. Otherwise it resets the position and schedules a run one day later,
 * through WorkManager on API levels above P or an AlarmManager broadcast to
 * LocalNotificationReceiver below that. Every enqueue first cancels work under four tags, and
 * caught failures go to Crashlytics while analytics failures are dropped.
 */
package com.prinelix.novel.app.helpers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.LocalNotificationReceiver
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.exceptions.NotificationException
import com.prinelix.novel.app.mobile.notifications.NotificationHandler
import com.prinelix.novel.app.models.Notification
import com.prinelix.novel.app.models.PendingNotificationModel
import com.prinelix.novel.app.shared.CommonLib
import app.share.unboxLong
import app.share.isNotNull
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no instance state; every member lives in the companion and is called statically.
 */
abstract class LocalNotificationScheduler {

    companion object {
        /**
         * Clears all four local notification tags, so at most the job enqueued right afterwards
         * stays pending.
         */
        private fun cancelScheduledNotifications() {
            try {
                val workManager = WorkManager.getInstance(RadioLyApplication.getInstance())

                //workmanager
                workManager.cancelAllWorkByTag("scheduled_noti_tag")
                workManager.cancelAllWorkByTag("deferred_noti_tag")
                workManager.cancelAllWorkByTag("local_notification")
                workManager.cancelAllWorkByTag("local_delayed_notification")

            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(NotificationException(ex))
            }
        }

        /**
         * A null notification does nothing. Otherwise its fields are copied into a Bundle, and
         * isPersonalised both adds the is_local flag and picks the source string passed to the
         * handler.
         */
        private fun sendLocalNotification(notification: Notification?, timeDelay: Long, isPersonalised: Boolean) {
            if (notification.isNotNull()) {
                    val messageBundle = Bundle()
                    messageBundle.putString("type", notification?.type)
                    messageBundle.putString("title", notification?.title)
                    messageBundle.putString("heading", notification?.heading)
                    messageBundle.putString("subheading", notification?.subheading)
                    messageBundle.putString("message", notification?.message)
                    messageBundle.putString("big_image_url", notification?.big_image_url)
                    messageBundle.putString("entity_id", notification?.entity_id)
                    messageBundle.putString("entity_type", notification?.entity_type)
                    messageBundle.putString("library_filter_tag", notification?.library_filter_tag)
                    // The chapter id travels under the key "episode_id".
                    messageBundle.putString("episode_id", notification?.chapter_id)
                // The notification id is the timeDelay value as text, so calls with the same
                // timeDelay share an id.
                messageBundle.putString(
                    "notification_id",
                    timeDelay.toString()
                )
                    messageBundle.putString("action", notification?.action)
                    if (isPersonalised) {
                        messageBundle.putBoolean("is_local", true)
                    }

                    // Fire-and-forget: the sent event below is logged right after launch, without
                    // waiting for the handler to finish.
                    CoroutineScope(Dispatchers.IO).launch {
                        NotificationHandler().handlePayload(
                            messageBundle,
                            RadioLyApplication.getInstance(),
                            if (isPersonalised) "local_personalised" else "local_notification"
                        )
                    }
                    logNotificationSent(notification)

            }
        }

        /**
         * Passes an empty string as the fourth tracking argument; any exception is ignored.
         */
        private fun logNotificationSent(notification: Notification?) {
            try {
                RadioLyApplication.getInstance().fireBaseEventUseCaseHolder
                    .get().trackLibraryEvent(
                        notification?.type,
                        notification?.entity_id,
                        notification?.entity_type,
                        "",
                        "local_notifications",
                        "notification_sent"
                    )
            } catch (_: Exception) {
            }
        }

        /**
         * Resetting the position to 0 makes the next day's run start again from the first
         * notification in the list.
         */
        private fun scheduleNextDayNotification(context: Context?) {
            CommonLib.setNotificationPos(0)
            CommonLib.setLocalSchedule(true)
            // one day from now
            val alarmTime = System.currentTimeMillis() + 86400000

            // Only API 29 and above take the WorkManager path; API 28 and below store the time and
            // set an alarm.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val workManager = WorkManager.getInstance(RadioLyApplication.getInstance())
                enqueueNotificationWork(workManager, alarmTime)
            } else {
                CommonLib.setNotificationPnTime(alarmTime)
                scheduleAlarm(alarmTime, context ?: RadioLyApplication.getInstance())
            }
            logEvent("local_notification_scheduled", null)
        }

        private fun scheduleRemainingNotifications(notificationModel: PendingNotificationModel?, context: Context?) {
            try {
                val notificationPosition = CommonLib.getNotificationPos()
                // Any null in this chain makes the !! throw, and an empty result list makes get(0)
                // throw; the catch below records both. Example: size 3 and position 2 enqueues the
                // next item, while position 3 schedules the next day.
                if (notificationPosition < notificationModel?.result?.get(0)?.notification?.size!!) {
                    // This is an absolute timestamp; the enqueue method subtracts the current time
                    // again, so the wait is about interval_delay.
                    val delay = System.currentTimeMillis() + notificationModel.result.firstOrNull()?.interval_delay.unboxLong()

                    val workManager = WorkManager.getInstance(RadioLyApplication.getInstance())
                    enqueueDelayedNotificationWork(workManager, delay)

                } else {
                    scheduleNextDayNotification(context)
                }
            }catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(NotificationException(ex))
            }
        }

        private fun enqueueDelayedNotificationWork(workManager: WorkManager, timeDelay: Long) {

            // Runs before the delay check, so a non-positive delay still cancels pending work and
            // enqueues nothing.
            cancelScheduledNotifications()

            val currentTime = System.currentTimeMillis()
            val delay = timeDelay - currentTime
            if (delay > 0) {
                CommonLib.setNotificationScheduled(true)

                val notificationWork = OneTimeWorkRequest.Builder(DeferredNewNotificationWorker::class.java)
                val work = notificationWork
                    .addTag("local_delayed_notification")
                    .setInputData(
                        Data.Builder()
                            .put("is_local_notification", true)
                            .build()
                    )
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .build()

                // REPLACE on the unique name keeps only the newest delayed request.
                workManager.enqueueUniqueWork("local_delayed_notification", ExistingWorkPolicy.REPLACE, work)
            }
        }

        /**
         * Despite its name, delay is an absolute epoch time for RTC_WAKEUP and must not be null.
         * Callers pass a non-null context, which the AlarmManager cast requires.
         */
        private fun scheduleAlarm(delay: Long?, context: Context?) {
            val alarmIntent = Intent(context, LocalNotificationReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                context?.applicationContext,
                FeedActivity.alarmRequestCode,
                alarmIntent,
                0
            )
            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.set(AlarmManager.RTC_WAKEUP, delay!!, pendingIntent)
        }

        /**
         * Public wrapper for analytics that swallows any tracking failure.
         */
        fun logEvent(eventName: String, bundle: Bundle?) {
            try {
                RadioLyApplication.getInstance().fireBaseEventUseCaseHolder
                    .get().trackBundleEvent(eventName, bundle)
            } catch (_: Exception) {
            }
        }

        /**
         * The order is: send, advance the position, then schedule the follow-up. timeDelay is used
         * only as the notification id.
         */
        fun showNextNotification(notificationModel: PendingNotificationModel?, timeDelay: Long,
                                 isPersonalised: Boolean, context: Context ?= null) {
            try {
                // Any null yields 0, so nothing is shown.
                val notiSize = notificationModel?.result?.get(0)?.notification?.size ?: 0

                if (notiSize > CommonLib.getNotificationPos()) {
                    val notification = notificationModel?.result?.get(0)?.notification?.get(CommonLib.getNotificationPos())
                    sendLocalNotification(notification, timeDelay, isPersonalised)
                    // Incrementing first lets scheduleRemainingNotifications compare the new
                    // position. Example: size 3 and position 2 shows index 2, stores 3, and then
                    // the next-day path resets it to 0.
                    CommonLib.setNotificationPos(CommonLib.getNotificationPos() + 1)
                    scheduleRemainingNotifications(notificationModel, context)
                }
            }catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(NotificationException(ex))
            }
        }

        /**
         * timeDelay serves only as a positive guard: when it passes, the call marks notifications
         * as scheduled and loads the pending ones.
         */
        fun scheduleDeferredWork(context: Context, timeDelay: Long) {
            if (timeDelay > 0) {
                CommonLib.setNotificationScheduled(true)

                val notificationHelper = NotificationHelper(context)
                notificationHelper.loadPendingNotifications()
            }
        }

        /**
         * Used by the next-day path. Example: timeDelay = now + 86,400,000 gives an initial delay
         * of about 86,400,000 ms for DeferredNotificationWorker.
         */
        fun enqueueNotificationWork(workManager: WorkManager, timeDelay: Long) {

            cancelScheduledNotifications()

            val currentTime = System.currentTimeMillis()
            val delay = timeDelay - currentTime
            if (delay > 0) {
                CommonLib.setNotificationScheduled(true)

                val notificationWork = OneTimeWorkRequest.Builder(DeferredNotificationWorker::class.java)
                val work = notificationWork
                    .addTag("local_notification")
                    .setInputData(
                        Data.Builder()
                            .put("is_local_notification", true)
                            .build()
                    )
                    .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                    .build()

                workManager.enqueueUniqueWork("local_notification", ExistingWorkPolicy.REPLACE, work)
            }
        }
    }
}
