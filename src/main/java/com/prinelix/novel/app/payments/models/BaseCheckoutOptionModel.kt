/*
 * Serializable wrapper pairing a checkout option's type string with its parsed data. The companion
 * constants are the type values that CheckoutOptionsTypeAdapter matches to choose a data model
 * class.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.Data

import java.io.Serializable

class BaseCheckoutOptionModel<WD : Data>(
    @SerializedName("type")
    var type: String,
    @SerializedName("data")
    var data: WD?
) : Serializable {
    companion object {
        const val OTHERS = "others"
        const val PAYPAL = "paypal"
        const val WALLET = "wallet"
        const val GOOGLE_PLAY = "gp"
        const val NET_BANKING = "nb"
        const val COD = "cod"
        const val UPI = "upi"
        const val CARDS = "card"


    }
}
