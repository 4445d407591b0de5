package com.prinelix.novel.app.models

import json.JsonKey

/**
 * Only shareMessage has a non-null default; the comics list and image URL may be null.
 */
data class LibraryShareComicsResponseModel(
    @JsonKey("share_message") val shareMessage: String = "",
    @JsonKey("comics_list") val comicsList: List<LibraryComicsModel>? = null,
    @JsonKey("share_image_url") val shareImageUrl: String? = null,
)
