package com.prinelix.novel.app.ads.model

import androidx.annotation.Keep
import bd.c_2
import java.io.Serializable

@Keep
data class SizeModel(
    @c_2("width")
    val width: Int? = 0,
    @c_2("height")
    val height: Int? = 0
) : Serializable
