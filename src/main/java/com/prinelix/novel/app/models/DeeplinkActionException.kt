/*
 * Exception subclass that passes a nullable message and cause unchanged to Exception.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

@Keep
class DeeplinkActionException(message: String?, cause: Throwable?) : Exception(message, cause)
