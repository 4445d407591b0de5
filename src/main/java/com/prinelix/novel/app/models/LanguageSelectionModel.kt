/*
 * Holds one mutable language title, mapped from the JSON key title.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class LanguageSelectionModel(
    @SerializedName("title") var title : String,
)
