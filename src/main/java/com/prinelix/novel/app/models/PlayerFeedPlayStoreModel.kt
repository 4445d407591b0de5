package com.prinelix.novel.app.models

import bd.c_2

/**
 * All five fields are non-null, unlike the nullable text in the sibling models.
 */
data class PlayerFeedPlayStoreModel(
    @c_2("image_url")
    val imageUrl: String,
    @c_2("heading")
    val heading: String,
    @c_2("sub_heading")
    val subHeading: String,
    @c_2("cta")
    val ctaText: String,
    @c_2("deep_link")
    val deepLink: String
) : Data()
