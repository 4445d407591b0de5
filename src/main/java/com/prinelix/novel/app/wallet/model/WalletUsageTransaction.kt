/*
 * Holds one record of coins debited for an entity, with Gson filling fields from JSON keys such as
 * seq_number; viewType is not transient, so a JSON viewType key can set it.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.common.base.ViewTypeItem

@Keep
data class WalletUsageTransaction(

    @SerializedName("seq_number")
    val sequenceNumber: String = "",

    @SerializedName("entity_title")
    val entityTitle: String = "",

    @SerializedName("entity_image_url")
    val entityImageUrl: String = "",

    @SerializedName("create_time")
    val createTime: String = "",

    @SerializedName("coins_debited")
    val coinsDebited: String = "",

    override val viewType: Int = 1
) : ViewTypeItem
