/*
 * Gson-mapped subtitle default: a language string and its numeric id, both null when absent.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class DefaultSubtitleConfig(
    @SerializedName("lang") val lang: String? = null,
    @SerializedName("lang_id") val langId: Int? = null,
)
