package com.prinelix.novel.app.payments.models

import app.share.isNotEmptyList
import json.JsonKey
import java.io.Serializable

data class PaymentWidgetsWrapperModel(
    @JsonKey("order_id")
    val orderId: String,
    @JsonKey("widgets")
    var checkoutOptions: List<BaseCheckoutOptionModel<*>>?,
    @JsonKey("payment_bottom_text")
    val paymentBottomText: String?,
    @JsonKey("billing_dialog_title")
    val billingDialogTitle: String?,
    @JsonKey("user_choice_billing")
    val ucbEnabled:Boolean?=false,
    @JsonKey("billing_dialog_description")
    val billingDialogDescription: String?,
    @JsonKey("pg_configs")
    val paymentGatewayConfigs: PaymentGatewayConfigs
) : Serializable {
    data class PaymentGatewayConfigs(
        @JsonKey("paytm")
        val paytm: Paytm
    ) : Serializable {
        data class Paytm(
            @JsonKey("mid")
            val mid: String
        ) : Serializable

    }


    /**
     * False when orderId is empty even if widgets exist; a null option list also gives false.
     */
    fun hasAtLeastSingleBillingWidget(): Boolean {
        return orderId.isNotEmpty() && checkoutOptions?.isNotEmptyList() == true
    }


    /**
     * Needs non-empty title and description plus at least two options typed "others" or "gp"; null
     * options count as zero.
     */
    fun hasBillingDialogData(): Boolean {
        return billingDialogTitle.isNullOrEmpty().not()
                && billingDialogDescription.isNullOrEmpty().not()
                && (checkoutOptions?.count { it.type == "others" || it.type == "gp" } ?: 0) >= 2
    }
}
