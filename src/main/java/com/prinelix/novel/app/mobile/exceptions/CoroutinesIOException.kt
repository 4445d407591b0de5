/*
 * Exception subclass that wraps a nullable cause alongside a nullable message.
 */
package com.prinelix.novel.app.mobile.exceptions

class CoroutinesIOException(message: String?, cause: Throwable?) : Exception(message, cause)
