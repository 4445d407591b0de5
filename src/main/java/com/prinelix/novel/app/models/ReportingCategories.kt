package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.common.base.ViewTypeItem
import kotlinx.parcelize.Parcelize

/**
 * A reason a reader can pick when reporting content.
 */
@Parcelize
data class ReportingCategories(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("long_description") val longDescription: String?,
    override var viewType: Int = 0
) : ViewTypeItem, android.os.Parcelable
