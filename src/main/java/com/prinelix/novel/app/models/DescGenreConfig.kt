/*
 * Gson-mapped toggle and chapter range; when keys are missing, the defaults apply: enabled,
 * chapters 1 to 20.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DescGenreConfig(
    @SerializedName("enabled") val enabled: Boolean = true,
    @SerializedName("start_chapter") val start: Int = 1,
    @SerializedName("end_chapter") val end: Int = 20
)
