package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred
import serialization.JsonKey
import java.io.Serializable

/**
 * Java serialization fails unless every list element type is also Serializable.
 */
@StabilityInferred(parameters = 0)
data class BgMusicCategoryWrapper(
    @field:JsonKey("bg_musics_cat")
    val cats: List<BackgroundTrackCategoryModel>,

    @field:JsonKey("effects")
    val effectsList: ArrayList<EffectsModel>,

    @field:JsonKey("music_list")
    val popular: ArrayList<BackgroundTrackListModel>
): Serializable
