/*
 * Gson-mapped list of selected show identifiers under the "comic_list" key, in both directions.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class BookListModel(
    @field:SerializedName("comic_list") var listOfSelectedShows: ArrayList<String>
)
