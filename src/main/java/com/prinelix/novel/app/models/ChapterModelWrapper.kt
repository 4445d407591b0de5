package com.prinelix.novel.app.models

import app.share.isNotEmpty
import bd.JsonKey
import com.prinelix.novel.app.wallet.model.WalletPlan

/**
 * The chapters key also accepts episodes, so either payload shape fills listOfChapters.
 */
data class ChapterModelWrapper(
    @JsonKey("comic_id") var showId: String = "",
    @JsonKey("comic_title") val showTitle: String = "",
    @JsonKey("image_url") var imageUrl: String = "",
    @JsonKey(value = "chapters", alternate = ["episodes"]) var listOfChapters: MutableList<ChapterModel>? = mutableListOf(),
    @JsonKey("next_url") val nextUrl: String,
    @JsonKey("prev_url") val prevUrl: String,
    @JsonKey("ep_count") val episodeCount: Int?,
    @JsonKey("banner_placements") val bannerPlacements: BannerPlacements?,
    @JsonKey("payment_offer") val paymentOffer: WalletPlan? = null,
    @JsonKey("banner_data") var bannerData: BannerData? = BannerData(),
    @JsonKey("trailer") var trailer: ChapterModel? = null
)  {
    /**
     * Paging depends on next_url alone; prevUrl and episodeCount play no part here.
     */
    fun endOfListNotReached(): Boolean {
        return nextUrl.isNotEmpty()
    }
}
