/*
 * Holds the reel player settings that Gson reads from the "reel_config" key. The helpers are
 * extensions on a nullable PlayerConfig, so a missing config gives false or null instead of
 * needing a check at each call site.
 */
package com.prinelix.novel.app.player.model

import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.models.BottomSheetOptions

data class PlayerConfig(
    @SerializedName("reel_config")
    val reelPlayerData: ReelPlayerData? = null,
)

fun PlayerConfig?.containsData(): Boolean {
    return this?.reelPlayerData != null
}

fun PlayerConfig?.reelBottomSheetOptions(): List<BottomSheetOptions>? {
    return this?.reelPlayerData?.reelBottomSheetOptions
}

fun PlayerConfig?.reelPanelOptions(): List<PlayerPanelOption>? {
    return this?.reelPlayerData?.reelPanelOptions
}
