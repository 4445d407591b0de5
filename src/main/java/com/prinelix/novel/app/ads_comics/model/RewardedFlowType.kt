/*
 * Lists two rewarded flow kinds as plain constants with no attached data.
 */
package com.prinelix.novel.app.ads_comics.model

enum class RewardedFlowType {
    AUTO_RV,
    AUTO_RI
}
