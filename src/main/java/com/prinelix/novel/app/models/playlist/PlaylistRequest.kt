package com.prinelix.novel.app.models.playlist

import json.JsonKey

/**
 * Every field defaults to null, so callers set only the keys they need.
 */
data class PlaylistRequest(
    @field:JsonKey("called-from") val calledFrom: String? = null,
    @field:JsonKey("entity_type") val entityType: String? = null,
    @field:JsonKey("module_id") val moduleId: String? = null,
    @field:JsonKey("comic_id") val comicId: String? = null,
    @field:JsonKey("episode_id") val episodeId: String? = null
)
