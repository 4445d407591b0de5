/*
 * Bundles one feed entry from JSON: a premier item, a book, a campaign and an algo name, each
 * possibly absent. It also holds a local isFake flag that Gson skips because it is @Transient.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

import com.prinelix.novel.app.wallet.model.CampaignModel

data class PremierModelWrapper(
    @SerializedName("premier_info")
    var premierModel: PremierModel?,

    @SerializedName("comic_info")
    var bookModel: BookModel?,

    @SerializedName("campaign_info")
    var campaignModel: CampaignModel?,

    @SerializedName("algo_name")
    var algoName: String?,

    @Transient
    var isFake: Boolean = false
) : Data() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PremierModelWrapper) return false

        // This goes through PremierModel.equals, so only its media URLs matter.
        if (premierModel != other.premierModel) return false
        if (bookModel != other.bookModel) return false
        if (campaignModel != other.campaignModel) return false
        if (algoName != other.algoName) return false
        // An entry marked isFake never equals a real one with the same content.
        return isFake == other.isFake
    }
}
