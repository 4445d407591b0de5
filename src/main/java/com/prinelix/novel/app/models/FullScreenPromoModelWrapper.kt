/*
 * Gson shape of the full-screen promo response: a result list of entity lists.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class FullScreenPromoModelWrapper(
    @SerializedName("result") val result: List<FullScreenPromoModel>?
) {
    /**
     * Both lists are nullable, so a missing key reads as null.
     */
    data class FullScreenPromoModel(
        @SerializedName("entities") val entities: List<FullScreenPromoEntity>?
    )
}
