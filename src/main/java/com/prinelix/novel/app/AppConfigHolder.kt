package com.prinelix.novel.app

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.prinelix.novel.app.common.model.CommentConfig
import com.prinelix.novel.app.models.LaunchConfigModel
import com.prinelix.novel.app.shared.SharingState

/**
 * The configuration that screens read: the launch and comment configurations, the shared Gson, and
 * whether the app is ready for actions to be dispatched. Screens also hold it as an activity-scoped
 * view model.
 */
class AppConfigHolder : ViewModel() {

    companion object {

        /** Set once the app is ready; actions wait for it before they are dispatched. */
        @JvmField
        var isEnabled: Boolean = false

        @JvmStatic
        fun setReady(ready: Boolean) {
            isEnabled = ready
        }

        @JvmStatic
        val launchConfig: LaunchConfigModel?
            get() = AppConfig.launchConfig

        @JvmStatic
        val commentConfig: CommentConfig?
            get() = SharingState.commentConfig

        @JvmStatic
        fun getGson(): Gson = app.config.AppConfig.getGson()
    }
}
