/*
 * Logs which app the user chose as a share target and tells the rest of the app about it. When
 * this broadcast arrives, the receiver injects its tracker and reads the chosen component from the
 * intent. It then sends the component's package name both as a "share_destination" analytics value
 * and inside an UpdateQuoteInfoEvent posted on the default EventBus.
 */
package com.prinelix.novel.app.receivers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.UpdateQuoteInfoEvent
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class NativeShareReceiver : BroadcastReceiver() {


    /**
     * Only filled by the inject call at the start of onReceive, so it must not be read before that
     * call.
     */
    @Inject
    lateinit var fireBaseEventUseCase: AnalyticsEventTracker

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as RadioLyApplication).appComponent.inject(this)
        // If the extra is absent, target is null, and (null).toString() gives the text "null".
        // Both the analytics map and the posted event then carry that text.
        val target = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        fireBaseEventUseCase.logEventWithMap(
            "native_share_event", mapOf(
                Pair(
                    "share_destination", (target?.packageName).toString()
                )
            )
        )
        EventBus.getDefault()
            .post(UpdateQuoteInfoEvent((target?.packageName).toString()))

    }
}
