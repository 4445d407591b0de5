/*
 * Bundles the context of a wallet recharge sheet as Gson-mapped fields; every field is nullable,
 * and all except moduleName are var, so a caller can set them after construction.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.wallet.model.WalletPlan

data class WalletRechargeSheetExtra(
    @SerializedName("module_name")
    val moduleName: String?,
    @SerializedName("plan")
    var plan: WalletPlan?,
    @SerializedName("is_recharged_from_unlock")
    var isRechargedFromUnlock: Boolean?,
    @SerializedName("story_id_to_unlock")
    var storyIdToUnlock: String?,
    @SerializedName("episode_count_to_unlock")
    var episodeCountToUnlock: Int?,
    @SerializedName("entity_type")
    var entityType: String?,
    @SerializedName("entity_id")
    var entityId: String?,
)
