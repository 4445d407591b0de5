package com.prinelix.novel.app.models

import bd.c_2

/**
 * All four fields are non-null with no defaults, so each is required.
 */
data class ShowCreationModel(
    @c_2("story_id")
    var showId:String,
    @c_2("show_title")
    var title:String,
    @c_2("image_url")
    var imageurl:String,
    @c_2("created_by")
    var createdBy:String,
)
