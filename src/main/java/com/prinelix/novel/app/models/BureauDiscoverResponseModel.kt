/*
 * Wraps the supported flag from a Gson-parsed discover response.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class BureauDiscoverResponseModel(
    @SerializedName("supported")
    val supported: Boolean
)
