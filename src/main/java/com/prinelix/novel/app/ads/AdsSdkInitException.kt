package com.prinelix.novel.app.ads

/**
 * Exception thrown when ads SDK initialization fails
 */
class AdsSdkInitException(
    message: String?,
    cause: Throwable?
) : Exception(message, cause)
