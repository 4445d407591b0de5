/*
 * Carries echo effect settings (bpm, beats, decay and mix) that Gson reads from JSON and that Java
 * serialization can write out.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields are var, so a parsed instance can be changed in place.
 */
data class EchoModel(
    @SerializedName("bpm")
    var bpm: Float,
    @SerializedName("beats")
    var beats: Float,
    @SerializedName("decay")
    var decay: Float,
    @SerializedName("mix")
    var mix: Float
) : Serializable
