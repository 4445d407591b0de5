/*
 * Verification request body pairing a phone number with its one-time code.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PlivoVerifyOtpRequestModel(
    @SerializedName("phone_number") var phoneNumber : String,
    @SerializedName("otp") var otp : String
)
