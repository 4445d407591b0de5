package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * A module of selectable shows.
 */
data class ShowLikeModel(
    @SerializedName("entities") val entities: List<ShowLikeModelEntity>?
) : Data()
