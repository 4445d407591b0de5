package com.prinelix.novel.app.models

import android.os.Parcelable
import androidx.annotation.Keep
import bd.c_2
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so callers must handle absent colors or text.
 */
@Keep
@Parcelize
data class EarnCoinCtaModel(
    @c_2("bg_color") val bgColor: String?,
    @c_2("border_color") val borderColor: String?,
    @c_2("text_color") val textColor: String?,
    @c_2("text") val text: String?
):Parcelable
