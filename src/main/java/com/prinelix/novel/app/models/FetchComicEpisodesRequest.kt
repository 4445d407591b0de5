/*
 * Parameters for fetching a comic's episodes from currentPtr; withRead defaults to false.
 */
package com.prinelix.novel.app.models

data class FetchComicEpisodesRequest(
    val comicId: String,
    val currentPtr: Int,
    val unionInfo: String?,
    val drmKEK: String?,
    val withRead: Boolean = false
)
