package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.TooltipProps

/**
 * SerializedName targets the backing fields here. Every value is nullable with no default, so each must
 * be passed explicitly.
 */
@Keep
@StabilityInferred(parameters = 0)
data class RewardProps(
    @field:SerializedName("wallet_icon")
    val walletIcon: String?,
    @field:SerializedName("tag_text")
    val tagText: String?,
    @field:SerializedName("tool_tip")
    val toolTipData: TooltipProps?,
    @field:SerializedName("expiry_text")
    val expiryText: String?

)
