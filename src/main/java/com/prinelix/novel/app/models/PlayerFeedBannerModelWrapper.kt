/*
 * Carries the JSON banners array as a list of banner models, typed as Data.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedBannerModelWrapper(
    @SerializedName("banners") var models: List<PlayerFeedBannerModel>
): Data()
