/*
 * Holds the "authentication_info" JSON object as a string-to-string map, null when absent.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

class AuthModel {
    @SerializedName("authentication_info")
    var authenticationInfo: Map<String, String>? = null
}
