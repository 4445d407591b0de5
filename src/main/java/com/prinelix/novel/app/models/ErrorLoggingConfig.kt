/*
 * Holds two on/off flags read from JSON by Gson, each false when absent.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class ErrorLoggingConfig(
    @field:SerializedName("crashlytics_enabled") val crashlyticsEnabled: Boolean = false,
    @field:SerializedName("athena_enabled") val athenaEnabled: Boolean = false
)
