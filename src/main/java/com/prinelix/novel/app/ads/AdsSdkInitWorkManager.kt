package com.prinelix.novel.app.ads

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** The work AdsSdkInitRelayManager enqueues once consent allows it: starts the ad SDKs. */
class AdsSdkInitWorkManager(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        AdsSdkInitRelayManager.getInstance().startInitialization()
        return Result.success()
    }
}
