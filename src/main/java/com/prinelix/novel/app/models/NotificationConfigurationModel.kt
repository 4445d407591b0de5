package com.prinelix.novel.app.models

import json.JsonKey

/**
 * The property names differ from their JSON keys, allow_local and override_remote; both values are
 * required.
 */
data class NotificationConfigurationModel(
    @JsonKey("allow_local")
    val isLocalNotificationEnabled: Boolean,

    @JsonKey("override_remote")
    val canOverrideLocalNotification: Boolean
)
