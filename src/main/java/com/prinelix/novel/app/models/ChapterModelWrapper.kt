/*
 * Gson-mapped page of a show's chapters, with paging links, episode count, banner, trailer and
 * payment offer data. The chapter list is read from either the "chapters" or the "episodes" key.
 * Callers check endOfListNotReached to decide whether to request the page at nextUrl.
 */
package com.prinelix.novel.app.models

import app.share.isNotEmpty
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.wallet.model.WalletPlan

data class ChapterModelWrapper(
    @SerializedName("comic_id") var showId: String = "",
    @SerializedName("comic_title") val showTitle: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName(value = "chapters", alternate = ["episodes"]) var listOfChapters: MutableList<ChapterModel>? = mutableListOf(),
    @SerializedName("next_url") val nextUrl: String,
    @SerializedName("prev_url") val prevUrl: String,
    @SerializedName("ep_count") val episodeCount: Int?,
    @SerializedName("banner_placements") val bannerPlacements: BannerPlacements?,
    @SerializedName("payment_offer") val paymentOffer: WalletPlan? = null,
    @SerializedName("banner_data") var bannerData: BannerData? = BannerData(),
    @SerializedName("trailer") var trailer: ChapterModel? = null
)  {
    /**
     * Reports that more pages remain whenever nextUrl holds any text; an empty nextUrl marks the
     * last page.
     */
    fun endOfListNotReached(): Boolean {
        return nextUrl.isNotEmpty()
    }
}
