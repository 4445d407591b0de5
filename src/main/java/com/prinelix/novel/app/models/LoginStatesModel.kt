/*
 * Gson fills this payload from the snake_case keys in each annotation: image URL, intro texts, two
 * string lists, a status code, a string-to-string color map and a skip flag.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class LoginStatesModel(
        @SerializedName("onb_image_url") val imageUrl: String? = "",
        @SerializedName("intro_text") val introText: String? = "",
        @SerializedName("intro_desc") val introDesc: String? = "",
        @SerializedName("states") val states: ArrayList<String>? = arrayListOf(),
        @SerializedName("default_states") val defaultStates: ArrayList<String>? = arrayListOf(),
        @SerializedName("status") val status: Int? = 0,
        @SerializedName("states_color") val statesColor: Map<String, String>? = null,
        @SerializedName("skip_login") val skipLogin: Boolean
) {
       /**
        * Nested holder that maps the single phone_number key to a nullable string.
        */
       class  StatesColor(
                @SerializedName("phone_number") val phoneNumber: String? = ""
        )
}
