/*
 * Gson response envelope holding a status, a message and a list of Result items that starts out
 * empty.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.payments.models.Result

data class QuoteBackImageUrl(
    @SerializedName("status")
    var status : Int? = null,
    @SerializedName("message")
    var message : String? = null,
    @SerializedName("result")
    var result : ArrayList<Result> = arrayListOf(),
)
