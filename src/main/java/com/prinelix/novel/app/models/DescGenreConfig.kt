package com.prinelix.novel.app.models

import androidx.annotation.Keep

import bd.c_2

/**
 * By default it is enabled for chapters 1 to 20. Nothing checks that start stays at or below end.
 */
@Keep
data class DescGenreConfig(
    @c_2("enabled") val enabled: Boolean = true,
    @c_2("start_chapter") val start: Int = 1,
    @c_2("end_chapter") val end: Int = 20
)
