/*
 * Parameters for fetching a comic's details; only comicId and uid are required, and the nullable
 * strings default to empty.
 */
package com.prinelix.novel.app.models

data class FetchComicDetailsRequest(
    val comicId: String,
    val uid: String,
    val isDirectPlay: Boolean = false,
    val isCardDetails: Boolean = false,
    val drmKek: String? = "",
    val unionInfo: String? = "",
    val lastPlayedEpisodeId: String? = ""
)
