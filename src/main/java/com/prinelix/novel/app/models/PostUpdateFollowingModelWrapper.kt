/*
 * Envelope pairing a JSON type string with a following-post payload; either may be absent.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PostUpdateFollowingModelWrapper(
    @SerializedName("type")
    var type:String?,
    @SerializedName("data")
    val model:PostUpdateFollowingModel?
):Data()
