package com.prinelix.novel.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A sheet shown when the reader moves between content kinds, with its list of highlights.
 */
@Parcelize
data class ContentTransitionSheet(
    @SerializedName("highlights") val highlights: List<SheetHighlights>? = null
) : Parcelable {
    @Parcelize
    data class SheetHighlights(
        @SerializedName("text") val text: String? = null,
        @SerializedName("text_color") val textColor: String? = null,
        @SerializedName("image") val image: String? = null
    ) : Parcelable
}
