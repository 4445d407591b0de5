/*
 * Exception carrying a nullable message and nullable cause, passed straight through.
 */
package com.prinelix.novel.app.shared.network.exceptions

class FolioException(
    message: String?,
    cause: Throwable?
) : Exception(message, cause)
