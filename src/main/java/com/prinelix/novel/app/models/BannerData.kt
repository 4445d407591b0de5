package com.prinelix.novel.app.models

import json.JsonKey

/**
 * Both headings start as an empty Heading, yet the types still allow null.
 */
data class BannerData(

    @JsonKey("heading")
    var heading: Heading? = Heading(),
    @JsonKey("sub_heading")
    var subHeading: Heading? = Heading(),

    ) {
    /**
     * Text and colour stay null when absent.
     */
    data class Heading(

        @JsonKey("text")
        var text: String? = null,
        @JsonKey("text_colour")
        var textColour: String? = null,
    )
}
