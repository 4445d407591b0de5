/*
 * Banner text parsed by Gson: a heading and a subheading, each given as text plus a colour string.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class BannerData(

    @SerializedName("heading")
    var heading: Heading? = Heading(),
    @SerializedName("sub_heading")
    var subHeading: Heading? = Heading(),

    ) {
    /**
     * Both fields default to null when the JSON leaves them out.
     */
    data class Heading(

        @SerializedName("text")
        var text: String? = null,
        @SerializedName("text_colour")
        var textColour: String? = null,
    )
}
