/*
 * Holds one record of coins credited under a named plan, filled by Gson from snake_case JSON keys
 * with every text field defaulting to empty; viewType is transient, so Gson skips it.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.common.base.ViewTypeItem

@Keep
data class WalletPurchaseTransaction(
    @SerializedName("plan_display_name")
    val planDisplayName: String = "",

    @SerializedName("create_time")
    val createTime: String = "",

    @SerializedName("coins_credited")
    val coinsCredited: String = "",

    @Transient
    override val viewType: Int = 2
): ViewTypeItem
