/*
 * Gson shape of the promo feed response, with its list under "result".
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PromoFeedModelWrapper(
    @SerializedName("result") val result: List<PromoFeedModel>?
)
