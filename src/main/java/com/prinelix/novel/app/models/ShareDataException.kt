/*
 * Exception with an optional message, kept by @Keep when the code is shrunk.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

@Keep
class ShareDataException(message: String?) : Exception(message)
