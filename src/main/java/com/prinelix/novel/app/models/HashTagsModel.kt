/*
 * Holds a single tag string, read from the JSON key "tag".
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class HashTagsModel(
    @SerializedName("tag")
    val tag: String
)
