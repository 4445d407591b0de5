package com.prinelix.novel.app.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Unlike LockMessage, no property has a default, so each must be passed when constructing. All are
 * nullable, so an absent key has to be handled as null.
 */
@Keep
data class LockMsgIcons(
    @JsonKey("coin")
    val coin: String?,

    @JsonKey("key")
    val key: String?,

    @JsonKey("lock")
    val lock: String?,

    @JsonKey("clock")
    val clock: String?,

    @JsonKey("forward")
    val forward: String?,

    @JsonKey("finale")
    val finale: String?,

    @JsonKey("early_access_category")
    val earlyAccessCategory: String?,

    @JsonKey("finale_category")
    val finaleCategory: String?,

    @JsonKey("early_access_threshold")
    val earlyAccessThreshold: String?,

    @JsonKey("finale_threshold")
    val finaleThreshold: String?,

    @JsonKey("anime")
    val anime: String?,

    @JsonKey("play")
    val play: String?,

    @JsonKey("anime_tag")
    val animeTag: String?
)
