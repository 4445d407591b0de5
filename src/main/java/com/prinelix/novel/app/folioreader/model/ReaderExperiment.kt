package com.prinelix.novel.app.folioreader.model

import com.google.gson.annotations.SerializedName

/**
 * A reader experiment from the launch config: its variant, texts and a countdown in seconds.
 */
data class ReaderExperiment(
    @SerializedName("variant") val variant: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("delay") val delay: Int? = null
)
