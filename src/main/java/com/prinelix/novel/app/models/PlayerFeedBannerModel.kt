package com.prinelix.novel.app.models

import bd.c_2

/**
 * Unlike the other feed models, this one does not extend Data; fullName and showId are non-null.
 */
data class PlayerFeedBannerModel(
    @c_2("show_desc") val desc: String?,
    @c_2("banner_hex_color") var hex: String?,
    @c_2("on_click_url") var onClickUrl: String?,
    @c_2("fullname") var fullName: String,
    @c_2("total_plays") val totalPlays: Long,
    @c_2("image_url") val imageUrl: String?,
    @c_2("show_title") var title: String?,
    @c_2("show_id") var showId: String
)
