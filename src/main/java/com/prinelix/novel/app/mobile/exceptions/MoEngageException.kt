/*
 * Exception that keeps its non-null message in a private property and also passes it on as the
 * message.
 */
package com.prinelix.novel.app.mobile.exceptions

class MoEngageException(private val customMessage: String, cause: Throwable?) : Exception(customMessage, cause)
