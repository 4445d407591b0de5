/*
 * Serializable ad placement keys; the reader constant keeps its lowercase name as written.
 */
package com.prinelix.novel.app.ads.model

import java.io.Serializable

enum class AdPlacements: Serializable {
    MINI_PLAYER_BANNER,
    reader,
    DISPLAY_AD,
    PLAYER_SCREEN,
}
