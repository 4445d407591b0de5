/*
 * Exception carrying a message and an optional cause that defaults to null.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

@Keep
class RecomSheetException(message: String?, cause: Throwable? = null) : Exception(message, cause)
