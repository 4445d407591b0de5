/*
 * Maps the "allow_local" and "override_remote" JSON keys onto two non-null Boolean notification
 * flags.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class NotificationConfigurationModel(
    @SerializedName("allow_local")
    val isLocalNotificationEnabled: Boolean,

    @SerializedName("override_remote")
    val canOverrideLocalNotification: Boolean
)
