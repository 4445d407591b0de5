/*
 * Groups a list of creators under one role and display title.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CreatorInfo(
    val role: String,
    val title: String,
    val data: List<CreatorData>
) : Data(), Serializable
