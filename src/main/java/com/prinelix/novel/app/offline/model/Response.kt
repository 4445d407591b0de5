/*
 * Holds mutable outcome flags, all false by default, plus an optional DownloadError that is null
 * by default.
 */
package com.prinelix.novel.app.offline.model

import downloadstatus.DownloadError

data class Response(
    var isSuccessful: Boolean = false,
    var isPaused: Boolean = false,
    var isCancelled: Boolean = false,
    var error: DownloadError? = null
)
