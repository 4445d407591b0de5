/*
 * Describes a user profile read from JSON by Gson, mapping snake_case keys such as given_name and
 * phone_number onto camel-case Kotlin properties.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * avatarUrl and email carry no SerializedName, so Gson matches them by their own property names.
 */
@Keep
@StabilityInferred(parameters = 1)
data class TrueCallerProfileResponse(
    @SerializedName("given_name")
    val firstName: String? = "",

    @SerializedName("family_name")
    val lastName: String? = "",

    @SerializedName("phone_number")
    val phoneNumber: String? = "",

    @SerializedName("phone_number_country_code")
    val countryCode: String? = "",

    @SerializedName("phone_number_verified")
    val isPhoneNumberVerified: Boolean? = false,

    @SerializedName("sub")
    val sub: String? = "",

    val avatarUrl: String?="",
    val email: String? = ""
)
