/*
 * Nullable width and height pair that Gson fills from JSON, each defaulting to zero.
 */
package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SizeModel(
    @SerializedName("width")
    val width: Int? = 0,
    @SerializedName("height")
    val height: Int? = 0
) : Serializable
