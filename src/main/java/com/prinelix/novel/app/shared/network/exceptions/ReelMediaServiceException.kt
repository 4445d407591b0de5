/*
 * Exception carrying a nullable message and nullable cause, passed straight through.
 */
package com.prinelix.novel.app.shared.network.exceptions

class ReelMediaServiceException(
    message: String?,
    cause: Throwable?
) : Exception(message, cause)
