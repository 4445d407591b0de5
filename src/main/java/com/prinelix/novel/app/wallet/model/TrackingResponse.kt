/*
 * Holds the nested string map Gson reads from the "tracking" key; only the class itself can set
 * it.
 */
package com.prinelix.novel.app.wallet.model

import com.google.gson.annotations.SerializedName

open class TrackingResponse {
    @SerializedName("tracking")
    var tracking: Map<String, Map<String, String>>? = null
        private set
}
