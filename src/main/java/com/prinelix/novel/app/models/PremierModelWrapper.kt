package com.prinelix.novel.app.models

import serialization.JsonKey

import com.prinelix.novel.app.wallet.model.CampaignModel

data class PremierModelWrapper(
    @JsonKey("premier_info")
    var premierModel: PremierModel?,

    @JsonKey("comic_info")
    var bookModel: BookModel?,

    @JsonKey("campaign_info")
    var campaignModel: CampaignModel?,

    @JsonKey("algo_name")
    var algoName: String?,

    @Transient
    var isFake: Boolean = false
) : Data() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PremierModelWrapper) return false

        // This uses PremierModel's media-only equality. isFake is compared too, so a fake and a
        // real wrapper with the same content are never equal.
        if (premierModel != other.premierModel) return false
        if (bookModel != other.bookModel) return false
        if (campaignModel != other.campaignModel) return false
        if (algoName != other.algoName) return false
        return isFake == other.isFake
    }
}
