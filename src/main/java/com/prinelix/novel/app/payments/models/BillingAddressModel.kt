package com.prinelix.novel.app.payments.models

import serialization.JsonKey

/**
 * Every field is nullable, so a partial address still deserializes; keys are snake_case, e.g.
 * line_1 maps to line1.
 */
data class BillingAddressModel(
        @JsonKey("name")
        var name: String?,

        @JsonKey("phone")
        var phone: String?,

        @JsonKey("email")
        var email: String?,

        @JsonKey("line_1")
        var line1: String?,

        @JsonKey("line_2")
        var line2: String?,

        @JsonKey("zipcode")
        var zipCode: String?,

        @JsonKey("city")
        var city: String?,

        @JsonKey("state")
        var state: String?,

        @JsonKey("country_code")
        var countryCode: String?
)
