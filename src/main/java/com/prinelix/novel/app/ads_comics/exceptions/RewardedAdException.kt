/*
 * Exception for rewarded-ad failures, carrying a message and optional underlying cause.
 */
package com.prinelix.novel.app.ads_comics.exceptions

import androidx.annotation.Keep

@Keep
class RewardedAdException(message: String?, cause: Throwable?) : Exception(message, cause)
