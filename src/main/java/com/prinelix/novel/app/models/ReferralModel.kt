/*
 * Gson-parsed wrapper for a referral image URL, also Serializable.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReferralModel(
    @field:SerializedName("image_url")
    var imageUrl:String
) : Data(), Serializable
