/*
 * Holds the subscriber_count read from a creator's stats JSON object, typed nullable so the count
 * may be absent.
 */
package com.prinelix.novel.app.ads.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CreatorStats(
    @field:SerializedName("subscriber_count") val subscriberCount: Int?
) : Parcelable
