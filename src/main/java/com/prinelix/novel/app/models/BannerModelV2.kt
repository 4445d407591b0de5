package com.prinelix.novel.app.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only constructor properties are parcelled; id has no backing field.
 */
@Keep
@Parcelize
data class BannerModelV2(

    @SerializedName("bg_img")
    var bgImg: String? = null,
    @SerializedName("bg_color")
    var bgColor: String? = null,
    @SerializedName("tag")
    var tag: Tag? = Tag(),
    @SerializedName("heading")
    var heading: Heading? = Heading(),
    @SerializedName("sub_heading")
    var subHeading: SubHeading? = SubHeading(),
    @SerializedName("img_url")
    var imgUrl: String? = null,
    @SerializedName("click_url")
    var clickUrl: String? = null,

    ) : Data(), Parcelable {

    // The image URL, so every call on the same banner yields the same value
    val id: String
        get() {
            // Null imgUrl turns into the text "null".
            return this.imgUrl.toString()
        }
}
