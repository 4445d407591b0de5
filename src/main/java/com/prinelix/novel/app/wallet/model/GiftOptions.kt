/*
 * Gson-mapped record of one gift option, holding an icon, an image URL and a coin amount, all
 * nullable.
 */
package com.prinelix.novel.app.wallet.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftOptions(
    @field:SerializedName("gift_icon") var giftIcon: String? = null,
    @field:SerializedName("gift_image_url") var giftImageUrl: String? = null,
    @field:SerializedName("coins") var coins: Int? = null,
    ) : Serializable
