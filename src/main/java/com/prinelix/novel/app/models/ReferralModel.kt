package com.prinelix.novel.app.models

import bd.c_2
import java.io.Serializable

/**
 * A subclass of Data that adds one non-null image URL.
 */
data class ReferralModel(
    @field:c_2("image_url")
    var imageUrl:String
) : Data(), Serializable
