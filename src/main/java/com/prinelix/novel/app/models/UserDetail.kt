/*
 * Mutable holder that Gson fills with an image URL and a name.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

class UserDetail {
    @SerializedName(value = "image_url")
    var imageURL: String? = null

    /**
     * The name is read from the JSON key fullname.
     */
    @SerializedName(value = "fullname")
    var userName: String? = null
}
