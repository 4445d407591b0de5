package com.prinelix.novel.app.models

import serialization.JsonKey

/**
 * Fields go out under their snake_case JsonKey names. isReinstall is a non-null Int flag, not a
 * Boolean, so it must always be given.
 */
data class InstallTrackingModel(
    @field:JsonKey("device_id")
    val deviceId: String?,
    @field:JsonKey("app_version")
    val appVersion: String?,
    @field:JsonKey("deep_link")
    val sourceDeepLink: String?,
    @field:JsonKey("ad_id")
    val adId: String?,
    @field:JsonKey("is_reinstall")
    val isReinstall: Int
)
