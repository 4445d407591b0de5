/*
 * Gson-mapped, Serializable payment response carrying the order id, checkout widgets, billing
 * dialog texts and Paytm merchant config. Its two checks decide whether any billing widget exists
 * and whether the billing dialog can be shown.
 */
package com.prinelix.novel.app.payments.models

import app.share.isNotEmptyList
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentWidgetsWrapperModel(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("widgets")
    var checkoutOptions: List<BaseCheckoutOptionModel<*>>?,
    @SerializedName("payment_bottom_text")
    val paymentBottomText: String?,
    @SerializedName("billing_dialog_title")
    val billingDialogTitle: String?,
    @SerializedName("user_choice_billing")
    val ucbEnabled:Boolean?=false,
    @SerializedName("billing_dialog_description")
    val billingDialogDescription: String?,
    @SerializedName("pg_configs")
    val paymentGatewayConfigs: PaymentGatewayConfigs
) : Serializable {
    data class PaymentGatewayConfigs(
        @SerializedName("paytm")
        val paytm: Paytm
    ) : Serializable {
        data class Paytm(
            @SerializedName("mid")
            val mid: String
        ) : Serializable

    }


    /**
     * True only when the order id is non-empty and the widget list is non-null and passes
     * isNotEmptyList.
     */
    fun hasAtLeastSingleBillingWidget(): Boolean {
        return orderId.isNotEmpty() && checkoutOptions?.isNotEmptyList() == true
    }


    /**
     * Needs both dialog texts non-empty and at least two widgets typed "others" or "gp". A null
     * list counts as zero, so one "gp" plus one "others" passes, but a single "gp" fails.
     */
    fun hasBillingDialogData(): Boolean {
        return billingDialogTitle.isNullOrEmpty().not()
                && billingDialogDescription.isNullOrEmpty().not()
                && (checkoutOptions?.count { it.type == "others" || it.type == "gp" } ?: 0) >= 2
    }
}
