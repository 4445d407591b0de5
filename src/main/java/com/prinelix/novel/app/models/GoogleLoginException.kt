/*
 * An Exception whose message may be null and whose cause defaults to null.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

@Keep
class GoogleLoginException(
    message: String?,
    cause: Throwable? = null
) : Exception(
    message,
    cause
)
