/*
 * Holds a Gson-mapped card title and a list of tags; both are mutable and null by default.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

@Keep
data class CardDetails(
    @SerializedName("card_title") var cardTitle: String? = null,
    @SerializedName("novel_card_tags") var novelCardTags: ArrayList<String>? = null
) : Serializable
