package com.prinelix.novel.app.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class. SerializedName names the short wire
 * keys.
 */
@Keep
@Parcelize
data class ComicMeta(
    @SerializedName("b_url")
    val baseUrl: String?,
    @SerializedName("h")
    val height: Int?,
    @SerializedName("w")
    val width: Int?,
    @SerializedName("lh")
    val lastHeight: Int?,
    @SerializedName("lw")
    val lastWidth: Int?,
    @SerializedName("ext")
    val ext: String?,
    @SerializedName("cnt")
    val cnt: Int?,
    @SerializedName("preview_fcnt")
    val previewFrameCount: Int?,
) : Serializable,
    Parcelable
