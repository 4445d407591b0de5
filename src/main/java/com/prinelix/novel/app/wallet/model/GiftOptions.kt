package com.prinelix.novel.app.wallet.model

import bd.c_2
import java.io.Serializable

/**
 * Every field defaults to null, so an instance can be built without arguments.
 */
data class GiftOptions(
    @field:c_2("gift_icon") var giftIcon: String? = null,
    @field:c_2("gift_image_url") var giftImageUrl: String? = null,
    @field:c_2("coins") var coins: Int? = null,
    ) : Serializable
