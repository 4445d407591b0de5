package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Fields go out under their snake_case SerializedName names. isReinstall is a non-null Int flag, not a
 * Boolean, so it must always be given.
 */
data class InstallTrackingModel(
    @field:SerializedName("device_id")
    val deviceId: String?,
    @field:SerializedName("app_version")
    val appVersion: String?,
    @field:SerializedName("deep_link")
    val sourceDeepLink: String?,
    @field:SerializedName("ad_id")
    val adId: String?,
    @field:SerializedName("is_reinstall")
    val isReinstall: Int
)
