package com.prinelix.novel.app.models

import bd.c_2
import java.io.Serializable
import java.util.ArrayList

/**
 * The list is a java.util.ArrayList, which is Serializable, so it serializes with the wrapper.
 */
data class EffectsWrapper(
    @c_2("effects")
    var effectsList: ArrayList<EffectsModel>
) : Serializable
