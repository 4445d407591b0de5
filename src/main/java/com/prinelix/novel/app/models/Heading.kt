/*
 * Optional text and its "t_color" value, made Parcelable by @Parcelize so it can travel in
 * Bundles.
 */
package com.prinelix.novel.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Heading(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("t_color")
    var tColor: String? = null
) : Parcelable
