/*
 * Maps a JSON object holding only an integer status, read by Gson.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class IsUserUnlockedModel(
    @SerializedName("status")
    val status: Int,
)
