package com.prinelix.novel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.prinelix.novel.app.helpers.NotificationHelper

/**
 * Receives the alarm that LocalNotificationScheduler sets (Android P and below) and loads the
 * pending local notifications, which shows the next one.
 */
class LocalNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        NotificationHelper(context.applicationContext).loadPendingNotifications()
    }
}
