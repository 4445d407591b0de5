/*
 * Gson target for a promo feed, whose entities list may be null.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PromoFeedModel(
    @SerializedName("entities") val entities: List<PromoFeedModelEntity>?
)
