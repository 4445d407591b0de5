/*
 * Pairs an optional gift-eligibility model with an optional bingers invite template item, and
 * either one may be null.
 */
package com.prinelix.novel.app.wallet.model

import androidx.compose.runtime.internal.StabilityInferred
import com.prinelix.novel.app.folioreader.ui.base.BingersInviteTemplateResponse

@StabilityInferred(parameters = 0)
data class ReaderScreenExtras(
    val giftEligibleModel: GiftEligibleModel?,
    val bingersTemplate: BingersInviteTemplateResponse.BingersInviteTemplateResponseItem?
)
