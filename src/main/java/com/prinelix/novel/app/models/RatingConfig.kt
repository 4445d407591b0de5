/*
 * Pairs an integer rating with its text; @Keep stops code shrinking from breaking Gson's
 * reflection.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RatingConfig(
    @SerializedName("rating")
    val rating: Int,

    @SerializedName("text")
    val text: String
)
