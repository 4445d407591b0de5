/*
 * Event data for opening the prime referral screen: the story and the module, screen and entity it
 * came from, plus payment, discount and plan values.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.StoryModel

data class OpenPrimeReferralFragment(
    val shareType: String,
    val showModel: StoryModel?,
    val moduleName: String?,
    val moduleId: String?,
    val screenName: String?,
    val entityId: String?,
    val entityType: String?,
    val waitForSheetTransition: Boolean,
    val paymentType: Int,
    val discountedValue: Int,
    val priceOff: Int,
    val percentOff: Int,
    val planId: Int,
    val redirect: String?= "",
    val isUpgradeFlow: Boolean? = false,
)
