/*
 * Exception using errorCode as its message, wrapping message in a new cause.
 */
package com.prinelix.novel.app.shared.network.exceptions

class GDPRConsentException(
    errorCode: String?,
    message: String?
) : Exception(errorCode, Throwable(message))
