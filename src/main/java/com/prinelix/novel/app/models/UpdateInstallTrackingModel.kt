/*
 * Carries install-tracking data for Gson to write as JSON under snake_case keys; with Gson's
 * default settings, null strings are left out.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * isReinstall is an Int rather than a Boolean, so it is written as a number.
 */
data class UpdateInstallTrackingModel(
    @SerializedName(value = "device_id")
    val deviceId: String?,
    @SerializedName(value = "app_version")
    val appVersion: String?,
    @SerializedName(value = "deep_link")
    val sourceDeepLink: String?,
    @SerializedName(value = "ad_id")
    val adId: String?,
    @SerializedName(value = "is_reinstall")
    val isReinstall: Int
)
