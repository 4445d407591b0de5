/*
 * Holds a set of nullable strings parsed from JSON by Gson, one for each JSON key. All values stay
 * strings, including the two threshold fields, so any numeric use needs a parse.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves the field names Gson reads when shrinking is enabled.
 */
@Keep
data class LockMsgIcons(
    @SerializedName("coin")
    val coin: String?,

    @SerializedName("key")
    val key: String?,

    @SerializedName("lock")
    val lock: String?,

    @SerializedName("clock")
    val clock: String?,

    @SerializedName("forward")
    val forward: String?,

    @SerializedName("finale")
    val finale: String?,

    @SerializedName("early_access_category")
    val earlyAccessCategory: String?,

    @SerializedName("finale_category")
    val finaleCategory: String?,

    @SerializedName("early_access_threshold")
    val earlyAccessThreshold: String?,

    @SerializedName("finale_threshold")
    val finaleThreshold: String?,

    @SerializedName("anime")
    val anime: String?,

    @SerializedName("play")
    val play: String?,

    @SerializedName("anime_tag")
    val animeTag: String?
)
