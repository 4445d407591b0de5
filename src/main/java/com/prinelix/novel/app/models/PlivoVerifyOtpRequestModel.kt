package com.prinelix.novel.app.models

import json.JsonKey

/**
 * Request body pairing a phone number with the OTP entered for it.
 */
data class PlivoVerifyOtpRequestModel(
    @JsonKey("phone_number") var phoneNumber : String,
    @JsonKey("otp") var otp : String
)
