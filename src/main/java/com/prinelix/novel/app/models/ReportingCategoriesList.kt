/*
 * Gson shape of the report reasons, with a list under "categories".
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class ReportingCategoriesList(
    @SerializedName("categories") val categories: List<ReportingCategories>?
)
