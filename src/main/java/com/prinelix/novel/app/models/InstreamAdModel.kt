/*
 * Wraps the single AdModel read from the response's result key.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class InstreamAdModel(
    @field:SerializedName("result")
    val data: AdModel,
)
