/*
 * Exception built from a non-null message and a non-null Exception cause.
 */
package com.prinelix.novel.app.mobile.exceptions

class TimeTrackerScrollException(s: String, e: Exception) :
    Exception(s, e)
