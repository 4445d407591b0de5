/*
 * Radio channel record whose Gson keys map snake_case JSON names to the channel name, stream URL
 * and image fields.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RadioModel(
    @SerializedName("channel_name")
    var channelName:String,

    @SerializedName("stream_url")
    var streamUrl: String,

    @SerializedName("channel_image")
    var channelImage: String,
) : Data(), Serializable
