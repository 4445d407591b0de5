/*
 * A file path and an integer duration, made Serializable so the pair can be passed around as one
 * value.
 */
package com.prinelix.novel.app.models

import java.io.Serializable

data class FinalFileInfo(
    var path: String, var duration: Int
) : Serializable
