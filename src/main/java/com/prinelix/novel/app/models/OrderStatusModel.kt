/*
 * Gson-mapped holder for an order's integer status, read from the status key.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class OrderStatusModel(
    @SerializedName("status")
    val status: Int
)
