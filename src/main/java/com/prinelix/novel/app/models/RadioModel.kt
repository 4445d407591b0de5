package com.prinelix.novel.app.models

import bd.c_2
import java.io.Serializable

/**
 * Serializable with non-null String fields; name, stream URL and image are all required.
 */
data class RadioModel(
    @c_2("channel_name")
    var channelName:String,

    @c_2("stream_url")
    var streamUrl: String,

    @c_2("channel_image")
    var channelImage: String,
) : Data(), Serializable
