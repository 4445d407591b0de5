/*
 * Creator statistics; the subscriber_count may be null.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CreatorStats(
    val subscriber_count: Int?
) : Data(), Serializable
