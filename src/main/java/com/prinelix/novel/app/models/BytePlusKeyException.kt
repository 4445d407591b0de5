/*
 * Exception subclass that forwards an optional message and cause unchanged.
 */
package com.prinelix.novel.app.models

class BytePlusKeyException(
    message: String?,
    cause: Throwable?
) : Exception(message, cause)
