/*
 * Gson-mapped bundle of music categories, effects and the "music_list" tracks exposed as popular;
 * Serializable, so Java serialization only succeeds if each element type is too.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class BgMusicCategoryWrapper(
    @field:SerializedName("bg_musics_cat")
    val cats: List<BackgroundTrackCategoryModel>,

    @field:SerializedName("effects")
    val effectsList: ArrayList<EffectsModel>,

    @field:SerializedName("music_list")
    val popular: ArrayList<BackgroundTrackListModel>
): Serializable
