/*
 * Category of background tracks that Gson reads from topic_name, image_url and music_list, and
 * that is Serializable so it can be passed as one object.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BackgroundTrackCategoryModel(
    @SerializedName("topic_name")
    val title: String,
    @SerializedName("image_url")
    val iconURL: String,
    @SerializedName("music_list")
    val musicList: ArrayList<BackgroundTrackListModel>,
) : Serializable
