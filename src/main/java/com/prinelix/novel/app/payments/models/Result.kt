/*
 * Wraps one recommendation entry: a Data payload tagged with a type string.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.Data

/**
 * The type string is plain text, and the payload keeps Data's own mapping.
 */
data class Result(
        @SerializedName("data")
        val data: Data,
        @SerializedName("type")
        val type: String
)
