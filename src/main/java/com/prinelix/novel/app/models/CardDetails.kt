package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.c_2
import java.io.Serializable
import java.util.ArrayList

/**
 * Since every field has a default, Kotlin also generates a no-argument constructor.
 */
@Keep
data class CardDetails(
    @c_2("card_title") var cardTitle: String? = null,
    @c_2("novel_card_tags") var novelCardTags: ArrayList<String>? = null
) : Serializable
