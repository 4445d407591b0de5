@file:JvmName("CampaignModelKt")

package com.prinelix.novel.app.wallet.model

// First campaign with the given promotion type; the id must also match when one is given.
fun List<CampaignModel>?.getModule(moduleId: String?, id: String?): CampaignModel?{
    // A null list returns null. An empty id is treated the same as a null id.
    return this?.find { if (id.isNullOrEmpty()) { it.promotionType == moduleId } else { it.promotionType == moduleId && it.id == id } }
}
