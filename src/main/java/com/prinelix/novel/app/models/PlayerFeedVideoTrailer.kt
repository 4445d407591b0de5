package com.prinelix.novel.app.models

import json.JsonKey

/**
 * Payload for "player_video_trailer" items; trailers is nullable and may be modified after
 * parsing.
 */
data class PlayerFeedVideoTrailer(

    @JsonKey("trailers")
    val trailers: MutableList<TrailerModel>?,

    ) : Data()
