package com.prinelix.novel.app.models

import bd.c_2

/**
 * Every field except stat defaults to an empty string; stat has no default, so callers must pass
 * it, even as null.
 */
data class LibraryComicsModel(
    @c_2("comic_desc")
    val comic_desc: String? = "",

    @c_2("comic_title")
    val comic_title: String? = "",

    @c_2("entity_id")
    val entity_id: String? = "",

    @c_2("entity_type")
    val entity_type: String? = "",

    @c_2("image_url")
    val image_url: String? = "",

    @c_2("stat")
    val stat: Stat?,

    @c_2("total_plays")
    val total_plays: String? = "",

    @c_2("category_name")
    val categoryName: String? = "",
)
