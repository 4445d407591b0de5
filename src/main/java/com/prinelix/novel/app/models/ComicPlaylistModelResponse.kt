/*
 * Parcelable response that holds the list of books read from the "playlist" key, or null when that
 * key is absent.
 */
package com.prinelix.novel.app.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class ComicPlaylistModelResponse(
    @SerializedName("playlist")
    val playlist: List<BookModel>? = null
) : Parcelable
