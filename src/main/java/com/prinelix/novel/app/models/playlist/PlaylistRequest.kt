/*
 * Request body for a playlist call, with each field optional and mapped by Gson to the hyphen or
 * underscore key shown in its annotation.
 */
package com.prinelix.novel.app.models.playlist

import com.google.gson.annotations.SerializedName

data class PlaylistRequest(
    @field:SerializedName("called-from") val calledFrom: String? = null,
    @field:SerializedName("entity_type") val entityType: String? = null,
    @field:SerializedName("module_id") val moduleId: String? = null,
    @field:SerializedName("comic_id") val comicId: String? = null,
    @field:SerializedName("episode_id") val episodeId: String? = null
)
