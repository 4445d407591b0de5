/*
 * Holds a deserialized result list and an optional, externally read-only config string map.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

class AuthResponse(
    @SerializedName("result") val result: List<AuthModel>
) {
    @SerializedName("config") var authenticationInfo: Map<String, String>? = null
        private set
}
