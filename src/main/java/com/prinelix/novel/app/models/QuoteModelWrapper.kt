/*
 * Gson shape of the quotes response, with its list under "result".
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class QuoteModelWrapper(
    @SerializedName("result") val result: List<QuoteModel>?
)
