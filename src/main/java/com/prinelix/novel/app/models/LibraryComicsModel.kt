/*
 * Describes one comic entry in a library listing, with each JSON key mapped to a property by its
 * SerializedName annotation.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and all but stat default to an empty string; stat has no default, so
 * direct construction must pass it.
 */
data class LibraryComicsModel(
    @SerializedName("comic_desc")
    val comic_desc: String? = "",

    @SerializedName("comic_title")
    val comic_title: String? = "",

    @SerializedName("entity_id")
    val entity_id: String? = "",

    @SerializedName("entity_type")
    val entity_type: String? = "",

    @SerializedName("image_url")
    val image_url: String? = "",

    @SerializedName("stat")
    val stat: Stat?,

    @SerializedName("total_plays")
    val total_plays: String? = "",

    @SerializedName("category_name")
    val categoryName: String? = "",
)
