package com.prinelix.novel.app.models

/**
 * isReinstall is an Int, not a Boolean, and has no default, so every caller must pass it.
 */
data class UpdateInstallTrackingModel(
    @bd.c_2(value = "device_id")
    val deviceId: String?,
    @bd.c_2(value = "app_version")
    val appVersion: String?,
    @bd.c_2(value = "deep_link")
    val sourceDeepLink: String?,
    @bd.c_2(value = "ad_id")
    val adId: String?,
    @bd.c_2(value = "is_reinstall")
    val isReinstall: Int
)
