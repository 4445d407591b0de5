package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import serialization.JsonKey
import com.prinelix.novel.app.models.TooltipProps

/**
 * JsonKey targets the backing fields here. Every value is nullable with no default, so each must
 * be passed explicitly.
 */
@Keep
@StabilityInferred(parameters = 0)
data class RewardProps(
    @field:JsonKey("wallet_icon")
    val walletIcon: String?,
    @field:JsonKey("tag_text")
    val tagText: String?,
    @field:JsonKey("tool_tip")
    val toolTipData: TooltipProps?,
    @field:JsonKey("expiry_text")
    val expiryText: String?

)
