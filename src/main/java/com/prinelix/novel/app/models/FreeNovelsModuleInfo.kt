package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The free-novels module's art and its countdown: epochTimer is an end time in millis, or a text
 * such as "2 days" shown as it is.
 */
data class FreeNovelsModuleInfo(
    @SerializedName("free_image_background") val freeImageBackground: String? = null,
    @SerializedName("module_image_url") val moduleImageUrl: String? = null,
    @SerializedName("timer_image") val timerImage: String? = null,
    @SerializedName("epoch_timer") val epochTimer: String? = null
) : Serializable
