package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred
import serialization.JsonKey

@StabilityInferred(parameters = 0)
data class BookListModel(
    @field:JsonKey("comic_list") var listOfSelectedShows: ArrayList<String>
)
