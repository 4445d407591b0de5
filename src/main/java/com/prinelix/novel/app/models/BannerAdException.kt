/*
 * Exception for banner ads, with a message and an optional cause.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

@Keep
class BannerAdException(message: String?, cause: Throwable? = null) : Exception(message, cause)
