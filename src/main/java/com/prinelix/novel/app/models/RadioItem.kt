/*
 * Holds a label, an image and an optional subtitle that defaults to null, and is Serializable for
 * Java serialization.
 */
package com.prinelix.novel.app.models

import java.io.Serializable

data class RadioItem(
    val label: String?,
    val image: String?,
    val subtitle: String? =null
) : Serializable
