/*
 * Gson payload for the "top_fans" feed module, wrapping one optional contest detail.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedTopFansModule(
    @SerializedName("contest_detail") val contestModel: ContestModel?
) : Data()
