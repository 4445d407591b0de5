/*
 * Matches the JSON object whose "config" key holds the AuthConfigModel.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class AuthConfigWrapper(
    @SerializedName("config")
    val authConfigModel: AuthConfigModel
)
