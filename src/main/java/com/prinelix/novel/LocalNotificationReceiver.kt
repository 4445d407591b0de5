package com.prinelix.novel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.prinelix.novel.app.helpers.DeferredNotificationWorker

/**
 * The alarm that LocalNotificationScheduler sets on Android P and below, where later versions
 * enqueue DeferredNotificationWorker: it runs that worker now, which loads and shows the next
 * local notification.
 */
class LocalNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val work = OneTimeWorkRequest.Builder(DeferredNotificationWorker::class.java)
            .setInputData(Data.Builder().putBoolean("is_local_notification", true).build())
            .build()
        WorkManager.getInstance(context).enqueue(work)
    }
}
