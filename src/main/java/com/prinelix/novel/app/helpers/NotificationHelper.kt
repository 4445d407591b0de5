package com.prinelix.novel.app.helpers

import android.content.Context
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.PendingNotificationModel
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import ou.a1_2
import ou.i_2
import ou.m0_2

class NotificationHelper(val context: Context) {

    fun loadPendingNotifications() {
        var pendingNotification: PendingNotificationModel? = null
        val setLocalNotification =
            com.prinelix.novel.app.shared.CommonLib.isNotificationScheduled()

        i_2.d(m0_2.a(a1_2.c()), null, null, { _, _ ->
            val startTime = System.currentTimeMillis()
            (RadioLyApplication.getInstance().getGenericUseCase().get() as ProfileUseCase).observeAppSettings()
                .observeForever {
                    pendingNotification = it
                    com.prinelix.novel.app.shared.CommonLib.saveLocalNotification(
                        pendingNotification
                    )

                    LocalNotificationScheduler.scheduleNotification(
                        pendingNotification, startTime, setLocalNotification, context
                    )
                }

        }, 3, null)

        com.prinelix.novel.app.shared.CommonLib.setNotificationScheduled(false)
    }
}
