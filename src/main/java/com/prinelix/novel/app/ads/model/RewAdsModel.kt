/*
 * Gson maps the JSON field result into this nullable Result wrapper.
 */
package com.prinelix.novel.app.ads.model

import com.google.gson.annotations.SerializedName

data class RewAdsModel(
    @SerializedName("result") val result: Result?
)
