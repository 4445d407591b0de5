package com.prinelix.novel.app.models

import json.JsonKey

/**
 * Result of OTP verification: a numeric status and a message.
 */
class PlivoVerifyOtpResponseModel(
    @JsonKey("status") var status : Int,
   @JsonKey("message") var message : String
)
