/*
 * Describes one audio effect preset: a title and icon URL for display, plus reverb settings, echo
 * settings and a pitch shift, all read by Gson from snake_case keys.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties are non-null in Kotlin, but Gson can still leave one null when its key is missing
 * from the JSON.
 */
data class EffectsModel(

    @SerializedName("title")
    val effectTitle: String,
    @SerializedName("icon_url")
    val effectsIconUrl: String,
    @SerializedName("reverb_model")
    val reverbModel: ReverbModel,
    @SerializedName("echo_model")
    val echoModel: EchoModel,
    @SerializedName("pitch_shift")
    val pitchShift: Int
) : Serializable
