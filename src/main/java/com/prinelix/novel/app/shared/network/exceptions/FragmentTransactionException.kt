/*
 * Exception carrying a nullable message and nullable cause, passed straight through.
 */
package com.prinelix.novel.app.shared.network.exceptions

class FragmentTransactionException(
    message: String?,
    cause: Throwable?
) : Exception(message, cause)
