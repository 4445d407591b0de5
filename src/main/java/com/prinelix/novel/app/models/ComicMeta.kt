package com.prinelix.novel.app.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import serialization.JsonKey
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class. JsonKey names the short wire
 * keys.
 */
@Keep
@Parcelize
data class ComicMeta(
    @JsonKey("b_url")
    val baseUrl: String?,
    @JsonKey("h")
    val height: Int?,
    @JsonKey("w")
    val width: Int?,
    @JsonKey("lh")
    val lastHeight: Int?,
    @JsonKey("lw")
    val lastWidth: Int?,
    @JsonKey("ext")
    val ext: String?,
    @JsonKey("cnt")
    val cnt: Int?,
    @JsonKey("preview_fcnt")
    val previewFrameCount: Int?,
) : Serializable,
    Parcelable
