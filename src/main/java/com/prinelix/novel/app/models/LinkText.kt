package com.prinelix.novel.app.models

import json.JsonKey

/**
 * All fields are mutable and nullable, so any may be missing.
 */
data class LinkText(
    @JsonKey("type") var type: String? = null,
    @JsonKey("text") var text: String? = null,
    @JsonKey("link") var link: String? = null
)
