/*
 * Exception that requires both a non-null message and a non-null wrapped Exception as its cause.
 */
package com.prinelix.novel.app.mobile.exceptions

class ReaderNotificationException(message: String, exception: Exception) :
    Exception(message, exception)
