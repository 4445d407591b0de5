/*
 * Gson-mapped share reply: the message text defaults to empty, and the comics list and image URL
 * are optional.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class LibraryShareComicsResponseModel(
    @SerializedName("share_message") val shareMessage: String = "",
    @SerializedName("comics_list") val comicsList: List<LibraryComicsModel>? = null,
    @SerializedName("share_image_url") val shareImageUrl: String? = null,
)
