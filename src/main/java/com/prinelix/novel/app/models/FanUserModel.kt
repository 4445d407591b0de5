/*
 * Adds an integer count to the fields of UserModel.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class FanUserModel(
    @SerializedName("count") var count: Int
) : UserModel()
