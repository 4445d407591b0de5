/*
 * Gson-mapped holder for a call-to-action string and a Tooltip, kept by @Keep.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadListExplanatoryInfo(

    @SerializedName("cta")
    val cta: String?,

    @SerializedName("tooltip")
    val tooltip: Tooltip?
)
