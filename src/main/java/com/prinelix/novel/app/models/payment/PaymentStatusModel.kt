/*
 * Parcelable pair of a non-null success message and its order id, passable between Android
 * components.
 */
package com.prinelix.novel.app.models.payment

import android.os.Parcelable
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentStatusModel(
    val paymentSuccessMessage: PaymentSuccessMessage,
    val orderId: String
) : Parcelable
