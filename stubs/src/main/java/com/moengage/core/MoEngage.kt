// Stand-in for the MoEngage SDK (not served here): holds the app's configuration once initialised.
package com.moengage.core

import android.app.Application
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig

/**
 * Keeps the builder's settings; initialiseDefaultInstance only stores the instance once its app id
 * is not blank, and starts none of the SDK's work.
 */
class MoEngage private constructor(internal val builder: Builder) {

    class Builder(internal val application: Application, internal val appId: String) {
        internal var notificationConfig: NotificationConfig? = null
        internal var logConfig = LogConfig(2, false)
        internal var dataCenter = DataCenter.DATA_CENTER_1

        fun configureNotificationMetaData(config: NotificationConfig): Builder = apply { notificationConfig = config }

        fun configureLogs(config: LogConfig): Builder = apply { logConfig = config }

        fun setDataCenter(dataCenter: DataCenter): Builder = apply { this.dataCenter = dataCenter }

        fun build(): MoEngage = MoEngage(this)
    }

    companion object {
        @Volatile
        internal var defaultInstance: MoEngage? = null

        @JvmStatic
        fun initialiseDefaultInstance(moEngage: MoEngage) {
            require(moEngage.builder.appId.isNotBlank()) { "App id can't be blank" }
            defaultInstance = moEngage
        }
    }
}
