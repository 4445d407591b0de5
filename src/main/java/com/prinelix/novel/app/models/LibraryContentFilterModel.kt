/*
 * Describes one library filter tab, made Parcelable through Parcelize.
 */
package com.prinelix.novel.app.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * tabValue is read from the JSON key content_type; isSelected has no SerializedName and defaults
 * to false.
 */
@Parcelize
data class LibraryContentFilterModel(
    @SerializedName("tab_title")
    val tabTitle: String,

    @SerializedName("content_type")
    val tabValue: String,

    var isSelected: Boolean = false
) : Parcelable
