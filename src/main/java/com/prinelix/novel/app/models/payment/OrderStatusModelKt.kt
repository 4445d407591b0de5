/*
 * Success holds only for resultStatus exactly TXN_SUCCESS; a null receiver gives false.
 */
@file:JvmName("OrderStatusModelKt")

package com.prinelix.novel.app.models.payment

fun OrderStatusModel?.isSuccessTransaction(): Boolean {
    return this?.resultStatus == "TXN_SUCCESS"
}
