/*
 * Wraps the list of effect presets that Gson reads from the JSON key "effects".
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * The list is a mutable java.util.ArrayList, so callers can add or remove presets after parsing.
 */
data class EffectsWrapper(
    @SerializedName("effects")
    var effectsList: ArrayList<EffectsModel>
) : Serializable
