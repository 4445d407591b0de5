package com.prinelix.novel.app.models

import bd.c_2

/**
 * Constructed without arguments, both crashlytics and athena logging are off.
 */
data class ErrorLoggingConfig(
    @field:c_2("crashlytics_enabled") val crashlyticsEnabled: Boolean = false,
    @field:c_2("athena_enabled") val athenaEnabled: Boolean = false
)
