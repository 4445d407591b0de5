/*
 * Exception that carries a message and an optional cause; @Keep preserves it.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

@Keep
class FacebookDeeplinkException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
}
