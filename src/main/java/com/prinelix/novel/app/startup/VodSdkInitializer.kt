/*
 * Runs the VodSdk setup through AndroidX App Startup, which calls create with a Context at app
 * start; create hands the work to initVodSdk.
 */
package com.prinelix.novel.app.startup

import android.content.Context
import androidx.startup.Initializer
import vodsdk.VodSdk

class VodSdkInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initVodSdk(context)
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initVodSdk(context: Context) {
        // SDK will be initialized here
        VodSdk.initialize(
            context.applicationContext,
            "YOUR_VOD_APP_ID",
            "example_app",
            "play_store",
            "1.19.2",
            "assets:///license/vod.lic"
        )
    }

}
