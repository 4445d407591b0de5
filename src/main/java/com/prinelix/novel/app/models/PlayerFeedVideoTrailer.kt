/*
 * Gson payload for the "player_video_trailer" feed module: a nullable, mutable list of trailers.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlayerFeedVideoTrailer(

    @SerializedName("trailers")
    val trailers: MutableList<PostVideoModel>?,

    ) : Data()
