/*
 * Playlist reply holding a list of books plus an optional display flag; the list defaults to empty
 * when the constructor is called without it.
 */
package com.prinelix.novel.app.models.playlist

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.BookModel
import java.io.Serializable

data class PlaylistResponse(
    @field:SerializedName("playlist") val playlist: ArrayList<BookModel> = ArrayList(),
    @field:SerializedName("detailed_ui") val detailedUi: Boolean? = null
) : Serializable
