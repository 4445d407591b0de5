package com.prinelix.novel.app.models

import bd.c_2
import java.io.Serializable

/**
 * Fields are var, so an instance can be changed after it is built.
 */
data class EchoModel(
    @c_2("bpm")
    var bpm: Float,
    @c_2("beats")
    var beats: Float,
    @c_2("decay")
    var decay: Float,
    @c_2("mix")
    var mix: Float
) : Serializable
