/*
 * Bundles a screen's loading flag, error message and nullable typed data.
 */
package com.prinelix.novel.app.models

data class ScreenState<T>(
    val isLoading: Boolean = false,
    val error: String? = null,
    val data: T? = null
)
