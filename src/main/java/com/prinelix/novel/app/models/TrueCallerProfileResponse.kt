package com.prinelix.novel.app.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import bd.c_2

/**
 * Every field is nullable yet defaults to an empty string or false, so callers still have to
 * handle null.
 */
@Keep
@StabilityInferred(parameters = 1)
data class TrueCallerProfileResponse(
    @c_2("given_name")
    val firstName: String? = "",

    @c_2("family_name")
    val lastName: String? = "",

    @c_2("phone_number")
    val phoneNumber: String? = "",

    @c_2("phone_number_country_code")
    val countryCode: String? = "",

    @c_2("phone_number_verified")
    val isPhoneNumberVerified: Boolean? = false,

    @c_2("sub")
    val sub: String? = "",

    val avatarUrl: String?="",
    val email: String? = ""
)
