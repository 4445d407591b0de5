package com.prinelix.novel.app.models

import json.JsonKey
import java.io.Serializable

data class BackgroundTrackListModel(
    @JsonKey("bgm_title") var title: String,
    @JsonKey("image_url") var icon: String,
    @JsonKey("bgm_url") var music: String,
    var localFilePath: String,
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var isPlaying = false
}
