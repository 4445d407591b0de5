package com.prinelix.novel.app.models

import json.JsonKey
import com.prinelix.novel.app.wallet.model.WalletPlan

/**
 * Only moduleName is fixed. The other fields are mutable and nullable, so they can be set after
 * parsing.
 */
data class WalletRechargeSheetExtra(
    @JsonKey("module_name")
    val moduleName: String?,
    @JsonKey("plan")
    var plan: WalletPlan?,
    @JsonKey("is_recharged_from_unlock")
    var isRechargedFromUnlock: Boolean?,
    @JsonKey("story_id_to_unlock")
    var storyIdToUnlock: String?,
    @JsonKey("episode_count_to_unlock")
    var episodeCountToUnlock: Int?,
    @JsonKey("entity_type")
    var entityType: String?,
    @JsonKey("entity_id")
    var entityId: String?,
)
