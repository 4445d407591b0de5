package com.prinelix.novel.app.models

import bd.c_2
import java.io.Serializable

/**
 * Java serialization of this object also writes its nested ReverbModel and EchoModel.
 */
data class EffectsModel(

    @c_2("title")
    val effectTitle: String,
    @c_2("icon_url")
    val effectsIconUrl: String,
    @c_2("reverb_model")
    val reverbModel: ReverbModel,
    @c_2("echo_model")
    val echoModel: EchoModel,
    @c_2("pitch_shift")
    val pitchShift: Int
) : Serializable
