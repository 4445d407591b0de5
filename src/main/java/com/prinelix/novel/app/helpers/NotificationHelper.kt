/*
 * Reads the personalised pending notification from the profile use case and passes every value it
 * emits to the local scheduler. The scheduled flag is read once on entry and reset to false before
 * this method returns. Each emission is first stored through CommonLib and then given to
 * LocalNotificationScheduler.showNextNotification, together with that earlier flag value and the
 * coroutine's start time.
 */
package com.prinelix.novel.app.helpers

import android.content.Context
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.PendingNotificationModel
import com.prinelix.novel.app.shared.domain.usecases.ProfileUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationHelper(val context: Context) {

    fun loadPendingNotifications() {
        var pendingNotification: PendingNotificationModel? = null
        // This is captured before the reset at the end of this method, so every callback gets the
        // flag as it was on entry.
        val setLocalNotification =
            com.prinelix.novel.app.shared.CommonLib.isNotificationScheduled()

        CoroutineScope(Dispatchers.Main).launch {
            val startTime = System.currentTimeMillis()
            (RadioLyApplication.getInstance().getProfileUseCase().get() as ProfileUseCase).observePersonalisedNotification()
                .observeForever {
                    pendingNotification = it
                    com.prinelix.novel.app.shared.CommonLib.saveLocalNotification(
                        pendingNotification
                    )

                    LocalNotificationScheduler.showNextNotification(
                        pendingNotification, startTime, setLocalNotification, context
                    )
                }

        }

        com.prinelix.novel.app.shared.CommonLib.setNotificationScheduled(false)
    }
}
