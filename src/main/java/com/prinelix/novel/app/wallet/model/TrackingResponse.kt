package com.prinelix.novel.app.wallet.model

import json.JsonKey

open class TrackingResponse {
    /**
     * The private setter lets callers read tracking but never reassign it. It stays null unless
     * set.
     */
    @JsonKey("tracking")
    var tracking: Map<String, Map<String, String>>? = null
        private set
}
