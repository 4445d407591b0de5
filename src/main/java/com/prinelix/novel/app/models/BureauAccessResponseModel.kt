/*
 * Wraps the integer status field from a Gson-parsed access response.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class BureauAccessResponseModel(
    @SerializedName("status")
    val status: Int
)
