/*
 * Gson deserializer that reads a checkout option object's "type" string, picks a concrete model
 * class for its "data" member, and wraps both in a BaseCheckoutOptionModel. The type string is
 * matched against the constants in BaseCheckoutOptionModel's companion. The chosen class is handed
 * to the deserialization context, which parses the "data" subtree. Any exception raised along the
 * way is caught and printed, and the method returns null instead of throwing.
 */
package com.prinelix.novel.app.payments.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.prinelix.novel.app.models.Data
import com.prinelix.novel.app.payments.models.BaseCheckoutOptionModel
import com.prinelix.novel.app.payments.models.CheckoutOptionCardsModel
import com.prinelix.novel.app.payments.models.CheckoutOptionGooglePlayModel
import com.prinelix.novel.app.payments.models.CheckoutOptionNetBankingModel
import com.prinelix.novel.app.payments.models.CheckoutOptionOthersModel
import com.prinelix.novel.app.payments.models.CheckoutOptionPaypal
import com.prinelix.novel.app.payments.models.CheckoutOptionUPIModel
import com.prinelix.novel.app.payments.models.CheckoutOptionWalletModel

import java.lang.reflect.Type

class CheckoutOptionsTypeAdapter : JsonDeserializer<BaseCheckoutOptionModel<Data>> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): BaseCheckoutOptionModel<Data>? {
        return try {
            val mainObj = jsonElement.asJsonObject
            // A missing "type" key makes this call throw, and the catch below turns that into a
            // null result.
            val type = mainObj["type"].asString

            // Cash on delivery is deserialized with the Google Play model
            val processedResponse = when (type) {
                BaseCheckoutOptionModel.UPI -> { CheckoutOptionUPIModel::class.java }
                BaseCheckoutOptionModel.NET_BANKING -> { CheckoutOptionNetBankingModel::class.java }
                BaseCheckoutOptionModel.WALLET -> { CheckoutOptionWalletModel::class.java }
                BaseCheckoutOptionModel.CARDS -> { CheckoutOptionCardsModel::class.java }
                BaseCheckoutOptionModel.GOOGLE_PLAY -> { CheckoutOptionGooglePlayModel::class.java }
                BaseCheckoutOptionModel.COD -> { CheckoutOptionGooglePlayModel::class.java }
                BaseCheckoutOptionModel.OTHERS -> { CheckoutOptionOthersModel::class.java }
                BaseCheckoutOptionModel.PAYPAL -> { CheckoutOptionPaypal::class.java }
                else -> null
            }

            // The context parses only the "data" subtree into the class picked above; for example,
            // type "upi" parses it as CheckoutOptionUPIModel.
            val data = jsonDeserializationContext.deserialize<Data>(mainObj["data"], processedResponse)

            BaseCheckoutOptionModel(type, data)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}
