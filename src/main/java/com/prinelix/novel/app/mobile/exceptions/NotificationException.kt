/*
 * Exception wrapping only a cause, so Java sets the message to the cause's toString, or null if
 * there is no cause.
 */
package com.prinelix.novel.app.mobile.exceptions

class NotificationException(cause: Throwable?) : Exception(cause)
