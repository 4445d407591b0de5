package com.prinelix.novel.app.models.playlist

import json.JsonKey
import com.prinelix.novel.app.models.BookModel
import java.io.Serializable

/**
 * A response without "playlist" still yields an empty list, never null.
 */
data class PlaylistResponse(
    @field:JsonKey("playlist") val playlist: ArrayList<BookModel> = ArrayList(),
    @field:JsonKey("detailed_ui") val detailedUi: Boolean? = null
) : Serializable
