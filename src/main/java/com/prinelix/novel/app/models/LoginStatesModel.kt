package com.prinelix.novel.app.models

import bd.c_2

/**
 * Every field except skipLogin has a default, so skipLogin must always be passed. The defaulted
 * fields are still nullable, so readers must handle null.
 */
data class LoginStatesModel(
        @c_2("onb_image_url") val imageUrl: String? = "",
        @c_2("intro_text") val introText: String? = "",
        @c_2("intro_desc") val introDesc: String? = "",
        @c_2("states") val states: ArrayList<String>? = arrayListOf(),
        @c_2("default_states") val defaultStates: ArrayList<String>? = arrayListOf(),
        @c_2("status") val status: Int? = 0,
        @c_2("states_color") val statesColor: Map<String, String>? = null,
        @c_2("skip_login") val skipLogin: Boolean
) {
       class  StatesColor(
                @c_2("phone_number") val phoneNumber: String? = ""
        )
}
