/*
 * Gson maps each JSON key, such as ads or t_banner, to a nullable Int, and any key missing from
 * the JSON stays null.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class BannerPlacements(
    @SerializedName("ads") val ads: Int? = null,
    @SerializedName("early_access") val earlyAccess: Int? = null,
    @SerializedName("finale_episode") val finaleEpisode: Int? = null,
    @SerializedName("t_banner") val tBanner: Int? = null,
)
