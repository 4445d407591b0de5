package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Only ChapterId must be given; image URL and share medium default to empty strings.
 */
data class UpdateQuoteRequestBody(
    @c_2("id")
    var ChapterId: String?,
    @c_2("background_image_url")
    var BackgroundImageUrl: String? = "",
    @c_2("share_medium")
    var ShareMedium: String? = "",
)
