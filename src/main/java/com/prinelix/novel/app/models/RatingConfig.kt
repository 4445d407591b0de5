package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.c_2

@Keep
data class RatingConfig(
    @c_2("rating")
    val rating: Int,

    @c_2("text")
    val text: String
)
