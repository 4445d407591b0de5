/*
 * One background track read by Gson; localFilePath has no JSON name, so Gson maps it by its own
 * name.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BackgroundTrackListModel(
    @SerializedName("bgm_title") var title: String,
    @SerializedName("image_url") var icon: String,
    @SerializedName("bgm_url") var music: String,
    var localFilePath: String,
) : Serializable {
    /**
     * Lies outside the constructor, so equals, hashCode and copy ignore it; it starts false.
     */
    var isPlaying = false
}
